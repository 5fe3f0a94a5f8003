/*
 * Fills a container with a Facebook native ad. It inflates the star_face layout and copies the
 * ad's title, body, call-to-action, icon and media into it. It then adds the AdChoices view and
 * registers the clickable views with the ad. The layout and the AdChoices view use ContextHolder's
 * context rather than the container's. The container's earlier children are removed first, so
 * calling it again replaces the previous ad.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloudtech.ads.utils.ContextHolder;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.pelvodex.staroptimizer.staroptimizer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Star fb util.
 */
public class StarFbUtil {
    /**
     * Load layout main.
     *
     * @param main_fb  the main fb
     * @param nativeAd the native ad
     */
    public static void loadLayoutMain(LinearLayout main_fb, NativeAd nativeAd) {
        // attachToRoot is false, so the view is added by hand only after the container has been
        // cleared.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.layout_star_face, main_fb, false);
        main_fb.removeAllViews();
        main_fb.addView(layout);
        ImageView fb_icon = layout.findViewById(R.id.star_icon);
        TextView fb_title = layout.findViewById(R.id.star_title);
        MediaView fb_big_pic = layout.findViewById(R.id.star_pic);
        TextView fb_body = layout.findViewById(R.id.star_body);
        Button fb_install = layout.findViewById(R.id.star_install);
        fb_title.setText(nativeAd.getAdTitle());
        fb_body.setText(nativeAd.getAdBody());
        fb_install.setText(nativeAd.getAdCallToAction());
        NativeAd.Image addIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(addIcon, fb_icon);
        // The big picture comes from the ad's media through MediaView, while the icon is
        // downloaded into a plain ImageView.
        fb_big_pic.setNativeAd(nativeAd);
        LinearLayout adChoiceContainer = layout.findViewById(R.id.star_container);
        AdChoicesView adChoicesView = new AdChoicesView(ContextHolder.getContext(), nativeAd, true);
        adChoiceContainer.addView(adChoicesView);
        List<View> clickableViews = new ArrayList<View>();
        clickableViews.add(fb_title);
        clickableViews.add(fb_install);
        clickableViews.add(fb_body);
        clickableViews.add(fb_icon);
        clickableViews.add(fb_big_pic);
        // Registers main_fb, not the inflated child, with five click targets. The AdChoices view
        // is not one of them.
        nativeAd.registerViewForInteraction(main_fb, clickableViews);
    }
}
