/*
 * Base screen of a keyboard theme app; subclasses supply the theme's name, title, tag and icon. On
 * create it either goes straight to the theme detail view, when launched with from_theme_center,
 * or shows a header view and starts an ad load, possibly held back until an agreement is
 * confirmed. The detail view's button checks the installed keyboard through getThemeStatus: if the
 * keyboard can apply themes, it binds to the keyboard's service or starts the theme load;
 * otherwise it opens the store page. Static fields expose the last created activity's application,
 * context, theme strings and portrait screen size to other code.
 */
package cmcm.com.keyboard.themeapk.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cmcm.com.keyboard.themeapk.R;
import cmcm.com.keyboard.themeapk.device.DeviceChecker;
import cmcm.com.keyboard.themeapk.ad.AdListener2;
import cmcm.com.keyboard.themeapk.ad.TemplateAdView;
import cmcm.com.keyboard.themeapk.ad.AdManager;
import cmcm.com.keyboard.themeapk.ad.AdView;
import cmcm.com.keyboard.themeapk.ad.CachedAd;
import cmcm.com.keyboard.themeapk.base.userbehavior.BehaviorReporter;
import cmcm.com.keyboard.themeapk.base.utils.UrlEncoder;
import cmcm.com.keyboard.themeapk.base.view.HighlightTextView;
import cmcm.com.keyboard.themeapk.base.view.LoadingDialog;
import cmcm.com.keyboard.themeapk.base.view.GuideDialog;
import cmcm.com.keyboard.themeapk.base.view.QuitDialog;
import cmcm.com.keyboard.themeapk.base.view.ThemeDetail;
import cmcm.com.keyboard.themeapk.base.view.ThemeHeaderView;

import java.util.List;
import java.util.Timer;
import java.util.regex.Pattern;

public abstract class ThemeBaseActivity extends Activity implements View.OnClickListener {
	/**
	 * Set in each onCreate and read through getAppContext, for example when buildThemeUrl encodes
	 * it.
	 */
	static Context appContext = null;
	private static Application application = null;
	/**
	 * These three are filled from the subclass providers in each onCreate and stay null until the
	 * first one runs.
	 */
	private static String themeName = null;
	private static String themeSubtitle = null;
	private static String themeTitle = null;
	String themeUrl;
	protected FrameLayout container;
	/**
	 * True when launched or re-delivered with the from_theme_center extra; then back behaves
	 * normally and the header and ad flow is skipped.
	 */
	private boolean fromThemeCenter = false;
	private QuitDialog quitDialog;
	/**
	 * Together with lastVolumeKeyTime, counts consecutive volume-down releases less than a second
	 * apart, kept by onKeyUp.
	 */
	private int volumeKeyCount;
	private long lastVolumeKeyTime;
	LoadingDialog loadingDialog;
	ThemeHeaderView headerView;
	ThemeDetail themeDetailView;
	/**
	 * Created only on the header path of onCreate, so it stays null when opened from the theme
	 * center; this is why onPause and onBackPressed check it for null.
	 */
	AdView adView;
	AdView adBanner;
	/**
	 * Filled by getThemeStatus and read by bindThemeService, so getThemeStatus must have found a
	 * service before a bind.
	 */
	private String servicePackageName;
	private String serviceClassName;
	/**
	 * While null, onClick connects and binds instead of starting the theme load.
	 */
	com.cmcm.keyboard.service.IThemeManagerService themeService;
	private PackageChangeReceiver packageReceiver;
	private SystemDialogReceiver systemDialogReceiver = null;
	/**
	 * True only when DeviceChecker reports the device as not restricted and enabled; then the ad
	 * load waits for the agreement.
	 */
	private boolean needsAgreement;
	/**
	 * Prefix completed by buildThemeUrl with the theme id and an encoded context value inside the
	 * referrer parameter.
	 */
	private static String playStoreUrl =
			"https://play.google.com/store/apps/details?id=panda.keyboard.emoji.theme&referrer=utm_source%3Dk_theme_";
	/**
	 * Portrait defaults, used until updateScreenSize runs in onCreate.
	 */
	private static int screenWidth = 480;
	private static int screenHeight = 800;
	private KeyPressHelper keyHelper;
	Timer timeoutTimer;

	protected abstract String provideThemeName();

	protected abstract String provideThemeTitle();

	protected abstract String provideThemeTag();

	protected abstract int provideThemeIcon();

	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Stores the portrait width and height: in landscape the two display
	 * dimensions are swapped, so a 800x480 landscape display still gives width 480 and height 800.
	 */
	@SuppressWarnings("deprecation")
	public static void updateScreenSize(Activity context) {
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int orientation = context.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			screenWidth = metrics.heightPixels;
			screenHeight = metrics.widthPixels;
		} else {
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		}
	}

	/**
	 * The same connection object is passed to bindService and later to unbindService in onDestroy.
	 */
	private ThemeServiceConnection serviceConnection = new ThemeServiceConnection(this);
	private boolean serviceBound;
	/**
	 * Passed to every ad load; adCloseListener is used only when a cached ad is shown on back.
	 */
	AdListener2 adListener = new MainAdListener(this);
	private AdListener2 adCloseListener = new AdCloseListener(this);

	/**
	 * Package broadcasts carry a package: data URI, so without addDataScheme the filter would
	 * match none of them; onDestroy unregisters this receiver.
	 */
	private void registerPackageReceiver() {
		packageReceiver = new PackageChangeReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intentFilter.addDataScheme("package");
		registerReceiver(packageReceiver, intentFilter);
	}

	/**
	 * Registered in onResume and removed in onPause on the application context, so broadcasts that
	 * close system dialogs are received only while the activity is in the foreground.
	 */
	private void registerSystemDialogReceiver(Context context) {
		systemDialogReceiver = new SystemDialogReceiver(this);
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		context.registerReceiver(systemDialogReceiver, intentFilter);
	}

	private void unregisterSystemDialogReceiver(Context context) {
		if (systemDialogReceiver != null) {
			context.unregisterReceiver(systemDialogReceiver);
		}
	}

	private void unregisterPackageReceiver() {
		if (packageReceiver != null) {
			unregisterReceiver(packageReceiver);
		}
	}

	/**
	 * install true means the keyboard is missing and picks the uninstall text with the install
	 * button; false picks the content text with the update button. Any failure while filling the
	 * layout is swallowed and the dialog is still shown.
	 */
	void showGuideDialog(boolean install) {
		GuideDialog guideDialog = new GuideDialog(this);
		try {
			GuideInstallClickListener installListener = new GuideInstallClickListener(this, install, guideDialog);

			LayoutInflater inflater = LayoutInflater.from(this);
			View guideView = inflater.inflate(R.layout.launcher_guide_install_layout, null);
			TextView infoText = (TextView) guideView.findViewById(R.id.guide_word_title);
			infoText.getPaint().setFakeBoldText(true);
			String contentText =
					getString(install ? R.string.keyboard_guide_uninstall_word : R.string.keyboard_guide_content_word);
			try {
				// Newlines in the string resource are removed so the text flows as one paragraph.
				contentText = Pattern.compile("\n").matcher(contentText).replaceAll("");
			} catch (Exception e) {}
			((TextView) guideView.findViewById(R.id.guide_word_content)).setText(contentText);
			int btnTextID = install ? R.string.theme_detail_btn__install :
					R.string.theme_detail_btn_update;
			guideDialog.setButton(guideView, btnTextID, -1, installListener, null);
		} catch (Throwable e) {}

		guideDialog.show();
	}

	/**
	 * serviceBound keeps bindService's result, so onDestroy unbinds only after a bind that
	 * succeeded.
	 */
	private void bindThemeService() {
		Intent service = new Intent("android.service.keyboardTheme.ManagerService");
		service.setClassName(servicePackageName, serviceClassName);
		final Context context = getApplicationContext();
		serviceBound = context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onPause() {
		if (themeDetailView != null) {
			this.themeDetailView.pause();
		}
		if ((adView != null) && (this.adView.getParent() != null)) {
			// DelayedPauseTask is posted to run one second later, and only while the ad view is
			// attached.
			handler.postDelayed(new DelayedPauseTask(this), 1000L);
		}
		unregisterSystemDialogReceiver(getApplicationContext());
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (themeDetailView != null) {
			this.themeDetailView.resume();
		}
		registerSystemDialogReceiver(getApplicationContext());
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Statics are stored first so code reached later through getAppContext or the theme
		// getters sees this activity's values.
		appContext = this.getApplicationContext();
		application = this.getApplication();
		themeName = provideThemeName();
		themeSubtitle = provideThemeTag();
		themeTitle = provideThemeTitle();
		keyHelper = new KeyPressHelper(getApplicationContext());
		this.fromThemeCenter = getIntent().getBooleanExtra("from_theme_center", false);
		setFullscreen(true);
		updateScreenSize(this);
		this.setContentView(R.layout.activity_main);

		this.container = ((FrameLayout) this.findViewById(R.id.container));
		needsAgreement = !DeviceChecker.isRestricted() && DeviceChecker.isEnabled();
		// From the theme center the detail view shows at once and no header or ad view is created.
		if (fromThemeCenter) {
			this.showThemeDetail();
		} else {
			headerView = new ThemeHeaderView(this);
			headerView.setTitle(this.provideThemeTitle());
			headerView.setIconResId(provideThemeIcon());

			this.container.addView(headerView);

			// Until the agreement guide finishes, back ends the whole process;
			// AgreementFinishListener clears this flag.
			killOnBack = true;

			BehaviorReporter.getInstance()
					.report(true, "cminputbeautify_load_situation", "situation",
							String.valueOf(1));

			adView = new TemplateAdView(this.getApplicationContext());

			if (needsAgreement) {
				headerView.setAgreeListener(new ThemeAgreeListener(this));
			} else {
				// Without the agreement the ad load starts now, following the same permission rule
				// as ThemeAgreeListener's confirmation.
				if (AdManager.debugEnabled) {
					if (com.cm.permissions.PermissionUtils
							.hasPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
						AdManager.getInstance()
								.loadAd(getApplicationContext(),
										1001, adView, adListener);
					} else {
						com.cm.permissions.PermissionRequester.getInstance(getApplicationContext())
								.requestPermissions(permissionCallback, null, "android.permission.READ_EXTERNAL_STORAGE");
					}
				} else {
					AdManager.getInstance()
							.loadAd(getApplicationContext(),
									1001, adView, adListener);
				}
			}
		}
		registerPackageReceiver();

		// Besides the status for the report, this call fills the service package and class used by
		// a later bind.
		ThemeStatus status = this.getThemeStatus();
		// The pref marks an earlier run: the report's action is 1 on the first run and 2
		// afterwards, and the flag is written true on the first run.
		boolean isOn = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("pref_keyboard_theme", false);
		if (!isOn) {
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putBoolean("pref_keyboard_theme", true).apply();
		}
		// inlet is 1 when opened from the theme center and 2 otherwise; keyboard_installed is 0
		// only for UnInstall.
		BehaviorReporter.getInstance()
				.report(true, "cminputbeautify_active", "action", isOn ? "2" : "1", "inlet",
						fromThemeCenter ? "1" : "2", "keyboard_installed",
						status == ThemeStatus.UnInstall ? "0" : "1");
	}

	@Override
	protected void onDestroy() {
		// An exception from any step is swallowed, and the steps after it, super.onDestroy
		// included, are then skipped.
		try {
			AdManager.getInstance().cancelLoaders();

			if (serviceBound) {
				final Context context = getApplicationContext();
				context.unbindService(serviceConnection);
			}

			dismissLoadingDialog();

			unregisterPackageReceiver();

			super.onDestroy();
		} catch (Exception e) {}
	}

	/**
	 * Rebuilds only when there is no detail view or it is detached, so a second call while it is
	 * shown does nothing. The container's header or ad is replaced, and the preview image is found
	 * by the name keyboard_theme_preview in the app's own package.
	 */
	final void showThemeDetail() {
		if ((this.themeDetailView == null) || (this.themeDetailView.getParent() == null)) {
			View themeDetailView = this.createThemeDetailView();
			this.container.removeAllViews();
			this.container.addView(themeDetailView);
			ImageView preview = ((ImageView) this.findViewById(R.id.pic));
			int id = this.getResources().getIdentifier("keyboard_theme_preview", "drawable",
					themeDetailView.getContext().getPackageName());
			preview.setImageResource(id);
		}
	}

	/**
	 * This activity becomes the click listener, so the theme button reaches onClick; the minimum
	 * height equal to the display height makes the view fill the screen.
	 */
	private View createThemeDetailView() {
		this.themeDetailView = ((ThemeDetail) LayoutInflater.from(this)
				.inflate(R.layout.theme_detail, null));
		this.themeDetailView.setOnThemeClickListener(this);

		ThemeStatus status = getThemeStatus();
		this.themeDetailView.setLauncherStatus(status);

		WindowManager wm = (WindowManager) this.themeDetailView.getContext()
				.getSystemService(WINDOW_SERVICE);
		this.themeDetailView.setMinimumHeight(wm.getDefaultDisplay().getHeight());

		return this.themeDetailView;
	}

	/**
	 * The %26 and %3D are an encoded & and =, which keep cm_cn inside the referrer value. If
	 * theme_id is missing, getIdentifier returns 0 and getString throws. getAppContext must
	 * already be set by an onCreate.
	 */
	public static String buildThemeUrl(Context context) {
		Resources resources = context.getResources();
		int resid = resources.getIdentifier("theme_id", "string", context.getPackageName());
		String themeId = resources.getString(resid);
		return playStoreUrl + themeId + "%26cm_cn%3D" + UrlEncoder.encode(getAppContext());
	}

	/**
	 * A missing package, which throws NameNotFoundException, or any other error counts as false.
	 */
	boolean isThemeVersionAtLeast(int versionCode) {
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo("panda.keyboard.emoji.theme", 0);
			return pinfo.versionCode >= versionCode;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * setPackage limits the intent to the store app, and NEW_TASK lets a non-activity context
	 * start it. The result is true whenever context and link are non-null, even if startActivity
	 * throws.
	 */
	final boolean openMarketLink(Context context, String link, boolean install) {
		boolean ret;
		if ((context != null) && (link != null)) {
			ret = true;
			Uri uri = Uri.parse(link);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage("com.android.vending");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (Exception ae) {}
		} else {
			ret = false;
		}
		return ret;
	}

	final void startThemeLoad() {
		// The earlier dialog is dismissed first so loadingDialog holds only one; show is skipped
		// while finishing because showing a dialog for a finishing activity can fail.
		this.dismissLoadingDialog();
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);

		if (!this.isFinishing()) {
			loadingDialog.show();
		}
		loadThemeInfo(provideThemeName());
	}

	private void loadThemeInfo(String name) {
		LoadCallback callback = new LoadCallback(this);
		new ThemeInfoLoader(this, name, callback).execute();

		// Gives up on the load after one minute.
		timeoutTimer = new Timer();
		timeoutTimer.schedule(new TimeoutTask(this), 60000L);
	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * The implicit Handler constructor binds to the creating thread's looper, the main thread
	 * here, so messages run on the UI thread.
	 */
	Handler handler = new ThemeMessageHandler(this);
	/**
	 * Set true only on the header path of onCreate.
	 */
	boolean killOnBack;

	@Override
	public void onBackPressed() {
		if (fromThemeCenter) {
			super.onBackPressed();
		} else {
			if (killOnBack) {
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
			} else {
				if ((adView != null) && (adView.getParent() != null)) {
					this.showThemeDetail();
				} else {
					ThemeStatus ts = this.getThemeStatus();
					CachedAd cached = AdManager.getInstance().getCachedAd();
					if ((cached == null) || (ts != ThemeStatus.UnInstall) || cached.isCancelled() ||
							cached.isExpired()) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.theme_quit_dialog_img);
						quitDialog = new QuitDialog(this);
						quitDialog.setContentView(R.layout.custom_alert_dialog);
						quitDialog.findViewById(R.id.title_text_icon).setVisibility(View.VISIBLE);
						quitDialog.setCanceledOnTouchOutside(false);
						quitDialog.findViewById(R.id.btn_negative).setOnClickListener(this);
						quitDialog.findViewById(R.id.btn_positive).setOnClickListener(this);
						quitDialog.setOnKeyListener(new BackKeyListener(this));
						int width = drawable.getIntrinsicWidth();
						int height = drawable.getIntrinsicHeight();
						DisplayMetrics metrics = getResources().getDisplayMetrics();
						// The header takes 90% of the screen width at the image's aspect ratio: a
						// 600x300 image on a 1080 px wide screen gives 972 x 486.
						int realWidth = (int) (0.9F * metrics.widthPixels);
						int realHeight = realWidth * height / width;
						View v = quitDialog.findViewById(R.id.header_layout);
						ViewGroup.LayoutParams lp = v.getLayoutParams();
						lp.width = realWidth;
						lp.height = realHeight;
						v.setLayoutParams(lp);
						quitDialog.show();
					} else {
						// The ad is removed from AdManager's cache before it is shown, so it can
						// appear only once.
						AdManager.getInstance().clearCachedAd();
						adView.reset();
						AdManager.getInstance().showAd(cached, adView, adCloseListener);
					}
				}
			}
		}
	}

	/**
	 * Accepts null, for example when the quit dialog was never built, and ignores errors thrown by
	 * dismiss.
	 */
	private void dismissDialog(Dialog dialog) {
		if ((dialog != null) && (dialog.isShowing())) {
			try {
				dialog.dismiss();
			} catch (Exception e) {}
		}
	}

	/**
	 * A missing handler for the VIEW intent is ignored.
	 */
	private void openThemeWebsite() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse("http://theme.example/themelist/#keyboard");
		intent.setData(uri);
		try {
			startActivity(intent);
		} catch (Exception e) {}
	}

	@Override
	public void onClick(View view) {
		// getThemeStatus is read once per click and also refreshes the service fields that
		// bindThemeService needs.
		ThemeStatus ts = getThemeStatus();
		int id = view.getId();

		if (id == R.id.theme_controll) {
			String clickType = "2";
			// Any status other than CanApply sends the user to the store, with install true only
			// for UnInstall; the report's click value is 1 for the store and 2 for apply.
			if (ts == ThemeStatus.CanApply) {
				((HighlightTextView) view).highlight();
				if (themeService != null) {
					this.startThemeLoad();
				} else {
					this.serviceConnection.connect();
					this.bindThemeService();
				}
				clickType = "2";
			} else {
				boolean install = (ts == ThemeStatus.UnInstall);
				openMarketLink(this, buildThemeUrl(this), install);
				clickType = "1";
			}

			BehaviorReporter.getInstance()
					.report(true, "cminputbeautify_guide_click", "click", clickType);
		} else if (id == R.id.btn_negative) {
			dismissDialog(quitDialog);

			finish();
		} else if (id == R.id.btn_positive) {
			openThemeWebsite();
			dismissDialog(quitDialog);
			finish();
		}
	}

	com.cm.permissions.PermissionCallback permissionCallback = new StoragePermissionListener(this);

	/**
	 * Each resolved service with a non-empty package overwrites the fields, so the last match
	 * wins; the known keyboard package gets a fixed service class instead of the resolved one.
	 * Values from an earlier call stay when nothing matches. The result is UnInstall if no package
	 * is known or its info cannot be read, NeedUpdate for versionCode below 1, and CanApply
	 * otherwise.
	 */
	final ThemeStatus getThemeStatus() {
		PackageManager pm = getPackageManager();
		if (pm == null) {
			return ThemeStatus.UnInstall;
		}
		List<ResolveInfo> list = null;
		Intent service = new Intent("android.service.keyboardTheme.ManagerService");
		try {
			list = this.getPackageManager()
					.queryIntentServices(service, PackageManager.GET_SERVICES);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (list != null) {
			for (ResolveInfo info : list) {
				if ((info != null) && (info.serviceInfo != null)) {
					String pkg = info.serviceInfo.packageName;
					if (!TextUtils.isEmpty(pkg)) {
						if ("panda.keyboard.emoji.theme".equals(pkg)) {
							this.servicePackageName = "panda.keyboard.emoji.theme";
							this.serviceClassName = "com.cmcm.keyboard.theme.ThemeManagerService";
						} else {
							this.servicePackageName = pkg;
							this.serviceClassName = info.serviceInfo.name;
						}
					}
				}
			}
		}

		if (!TextUtils.isEmpty(this.servicePackageName)) {
			PackageInfo pi = null;
			try {
				pi = pm.getPackageInfo(servicePackageName, 0);
			} catch (Exception e) {}
			if (pi == null) {
				return ThemeStatus.UnInstall;
			}
			return (pi.versionCode < 1 ? ThemeStatus.NeedUpdate : ThemeStatus.CanApply);
		}

		return ThemeStatus.UnInstall;
	}

	/**
	 * The intent is limited to the keyboard package and flags start_from_apk_apply_theme; a
	 * missing activity is ignored.
	 */
	final void openThemeCenter() {
		Intent intent = new Intent("cmcm.keyboard.theme.center");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			intent.setPackage("panda.keyboard.emoji.theme");
			intent.putExtra("start_from_apk_apply_theme", true);
			startActivity(intent);
		} catch (Exception e) {}

	}

	/**
	 * These getters return null until an onCreate has run.
	 */
	public static String getThemeName() {
		return themeName;
	}

	public static String getThemeTitle() {
		return themeTitle;
	}

	public static String getThemeSubtitle() {
		return themeSubtitle;
	}

	public static Application getSharedApplication() {
		return application;
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * 设置是否为全屏模式
	 *
	 * @param fullscreen 是否为全屏
	 */
	public void setFullscreen(boolean fullscreen) {
		// Fullscreen also clears FORCE_NOT_FULLSCREEN, which would override it; leaving fullscreen
		// only adds that flag and does not clear FLAG_FULLSCREEN.
		if (fullscreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Only fromThemeCenter is refreshed; the screen built in onCreate is not rebuilt, so the
		// new value changes back handling only.
		if (intent != null) {
			setIntent(intent);
			fromThemeCenter = intent.getBooleanExtra("from_theme_center", false);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (KeyPressHelper.keyHelperDisabled) {
			return super.onKeyUp(keyCode, event);
		}

		// More than 15 volume-down presses, each within a second of the last, trigger the key helper.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			long curTime = System.currentTimeMillis();
			long timeDelta = curTime - lastVolumeKeyTime;
			// A gap of 1 s or more resets the count to 0, so a burst's first release counts 0 and
			// the helper fires from the 17th quick release on, then again on each further one.
			if (timeDelta < 1000) {
				volumeKeyCount += 1;
			} else {
				volumeKeyCount = 0;
			}
			lastVolumeKeyTime = curTime;
			if (volumeKeyCount > 15) {
				keyHelper.onVolumeKeyBurst(this);
			}
		}
		return super.onKeyUp(keyCode, event);
	}
}
