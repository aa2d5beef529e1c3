/*
 * Serializable holder whose public 斩忘心门 array stays null until a caller assigns it.
 */
package app.project.module.domain.model.entity.record;

import java.io.Serializable;

public class 娜道消费记录 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 消费信息
     */
    public 斩忘心门[] 消费信息;
}
