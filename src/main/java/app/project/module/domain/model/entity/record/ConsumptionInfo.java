/*
 * Serializable class with no fields, held in ConsumptionRecord's array.
 */
package app.project.module.domain.model.entity.record;

import java.io.Serializable;

public class ConsumptionInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
