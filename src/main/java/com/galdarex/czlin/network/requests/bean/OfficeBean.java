/*
 * Wraps a list of OfficeDTO templates under data, read only through getData.
 */
package com.galdarex.czlin.network.requests.bean;

import java.util.List;

public class OfficeBean {
    private List<OfficeDTO> data;

    public List<OfficeDTO> getData() {
        return data;
    }
}
