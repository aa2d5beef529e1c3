/*
 * Holds an error code and message plus three lists of the same type, so every nested entry reuses
 * one shape.
 */
package com.galdarex.czlin.network.requests.bean;

import java.util.List;

public class SensitivityInfo {
    public  int error_code;
    public  String error_msg;
    public int conclusionType;
    public  List<SensitivityInfo> data;
    public  List<SensitivityInfo> hits;
    public List<SensitivityInfo>  wordHitPositions;
    public String keyword;
}
