package jp.co.torvora.letterclip.common.constants;

/** The analytics event names the camera screen sends through TimeUtils.sendEvent. */
public final class EventNames {

    public static final String clipPhotoBottomNavigation = "clip_photo_bottom_navigation";
    public static final String clipPhotoGallery = "clip_photo_gallery";
    public static final String clipPhotoShutter = "clip_photo_shutter";
    public static final String clipPhotoHelp = "clip_photo_help";

    private EventNames() {
    }
}
