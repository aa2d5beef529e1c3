/*
 * Public-field holder for a frame count, several mp3 and raw URLs, a list of server URIs and a
 * task id.
 */
package com.galdarex.czlin.network.requests.bean;

import java.util.List;

public class SynInfos {
    public int totalFrames;
    public String rawMp3Url;
    public String intactRawUrl;
    public String intactOssUrl;
    public String ossMp3Url;
    public List<String> serverUri;
    public String taskId;


}
