/*
 * Serializable holder whose public ConsumptionInfo array stays null until a caller assigns it.
 */
package app.project.module.domain.model.entity.record;

import java.io.Serializable;

public class ConsumptionRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 消费信息
     */
    public ConsumptionInfo[] 消费信息;
}
