package cmn.phongvan.truyenky;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
