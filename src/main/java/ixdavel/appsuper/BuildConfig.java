package ixdavel.appsuper;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ixdavel.appsuper";
    public static final String BUILD_TYPE = "release";
    public static final String CONTENT_PROVIDER_AUTHORITY = "ixdavel.appsuper.provider.StickerContentProvider";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "24.02.22";
}
