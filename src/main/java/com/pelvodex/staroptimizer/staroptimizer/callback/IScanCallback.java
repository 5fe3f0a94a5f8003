/*
 * Callback for a scan: signals its start, reports each JunkInfo one at a time, then delivers the
 * full list.
 */
package com.pelvodex.staroptimizer.staroptimizer.callback;

import com.pelvodex.staroptimizer.staroptimizer.model.JunkInfo;

import java.util.ArrayList;

public interface IScanCallback {
    void onBegin();

    void onProgress(JunkInfo junkInfo);

    void onFinish(ArrayList<JunkInfo> junkInfos);
}
