/*
 * Turns a JSON response into a list of BeanUtils.DataBean, one for each element of its "data"
 * array, copying six int fields and four string fields into each. Any missing or mistyped field
 * throws a JSONException, which is caught and printed. The list built up to that point is then
 * returned, so callers get a possibly partial or empty list, never null.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static List<BeanUtils.DataBean> getJsonContent(String json) {
        List<BeanUtils.DataBean> list = new ArrayList<BeanUtils.DataBean>();
        try {
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject != null) {
                    // Both fields must be present, otherwise parsing is aborted
                    jsonObject.getInt("status");
                    jsonObject.getInt("result");
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null) {
                        // Elements are copied in order, and a failure at element i keeps only the
                        // beans before it. For example, if the third element lacks "pkg", the
                        // result holds two beans.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            BeanUtils.DataBean beanUtils = new BeanUtils.DataBean();
                            beanUtils.setId(jsonObj.getInt("id"));
                            beanUtils.setIsducall(jsonObj.getInt("isducall"));
                            beanUtils.setIsinstall(jsonObj.getInt("isinstall"));
                            beanUtils.setIslockscreen(jsonObj.getInt("islockscreen"));
                            beanUtils.setIswakeup(jsonObj.getInt("iswakeup"));
                            beanUtils.setStatus(jsonObj.getInt("status"));
                            beanUtils.setPkg(jsonObj.getString("pkg"));
                            beanUtils.setVersion(jsonObj.getString("version"));
                            beanUtils.setCreatedate(jsonObj.getString("createdate"));
                            beanUtils.setUpdatedate(jsonObj.getString("updatedate"));
                            list.add(beanUtils);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        // A null json, or a top-level object without "status", "result" or "data", gives an empty
        // list.
        return list;

    }
}
