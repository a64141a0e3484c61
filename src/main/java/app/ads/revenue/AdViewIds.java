/*
 * Gives native ad code the ids of its ad layout's views, such as the headline, body, icon, media,
 * close button and call to action. Each is a plain static int, and the private constructor keeps
 * anyone from making an instance.
 */
package app.ads.revenue;

/**
 * Holds the view ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class AdViewIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int ads_advertiser_text_view = 2131361924;
    public static int ads_app_icon_image_view = 2131361925;
    public static int ads_body_text_view = 2131361927;
    public static int ads_call_to_action_button = 2131361928;
    public static int ads_close_image_view = 2131361929;
    public static int ads_headline_text_view = 2131361932;
    public static int ads_media_view_layout = 2131361936;
    public static int ads_text_view = 2131361937;

    private AdViewIds() {
    }
}
