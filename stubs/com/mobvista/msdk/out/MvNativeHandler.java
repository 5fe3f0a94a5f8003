/* Stand-in for the Mobvista SDK: not the real library. */
package com.mobvista.msdk.out;

import java.util.List;

/**
 * Native ad templates for a preload request.
 */
public class MvNativeHandler {
    private MvNativeHandler() {
    }

    /**
     * Builds a string such as [{"id":2,"ad_num":3}] from the templates, in list order.
     */
    public static String getTemplateString(List<Template> templates) {
        StringBuilder sb = new StringBuilder("[");
        if (templates != null) {
            for (int i = 0; i < templates.size(); i++) {
                Template template = templates.get(i);
                if (i > 0) {
                    sb.append(',');
                }
                sb.append("{\"id\":").append(template.id)
                        .append(",\"ad_num\":").append(template.adNum).append('}');
            }
        }
        return sb.append(']').toString();
    }

    public static class Template {
        private final int id;
        private final int adNum;

        public Template(int id, int adNum) {
            this.id = id;
            this.adNum = adNum;
        }
    }
}
