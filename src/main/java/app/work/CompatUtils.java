/*
 * Gathers static helpers used across the app. These cover version-dependent view and key-event
 * dispatch with reflective fallbacks for older Android releases, permission and app-op checks,
 * trace detection, recursive file deletion, and small string and JSON field extraction.
 * createWorkManager also builds a WorkManager-style object graph from a Configuration.
 * Key-dispatch reflection is looked up once, guarded by flags that are set even when the lookup
 * fails, while trace reflection is cached in its own fields. Both key-dispatch paths end in
 * dispatchUnhandledKeyEvent, which keeps per-root state in a view tag, and parseDevice relies on
 * extractJsonString and extractJsonInt. Subclasses implement the abstract callbacks, and the
 * notify methods post two of them to the main thread.
 */
package app.work;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.Trace;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.collection.ArraySet;
import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.dorralin.pos.v2.R;

import app.printer2.ConnectionType;
import app.printer2.SelectedPrinter;
import work.PackageManagerHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import androidx.core.util.ObjectsCompat;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Mixes static utilities with abstract callbacks, so the instance methods need a subclass while
 * the static helpers need no instance at all.
 */
public abstract class CompatUtils {


    /**
     * Value of Trace.TRACE_TAG_APP, read by reflection in isTraceEnabled and passed to
     * isTagEnabledMethod on each reflective call.
     */
    public static long traceTagApp;
    /**
     * Cached Trace.isTagEnabled handle. While it is null, isTraceEnabled still tries the public
     * Trace.isEnabled first; once it is set, the reflective path is used directly.
     */
    public static Method isTagEnabledMethod;



    /**
     * Set after the first onMenuKeyEvent lookup whether or not the method was found, so a missing
     * method is not searched for on every menu key press.
     */
    public static boolean menuKeyMethodLookedUp;
    /**
     * Same once-only guard for the Dialog mOnKeyListener field lookup; onKeyListenerField stays
     * null if the field was not found.
     */
    public static boolean onKeyListenerLookedUp;
    public static Method onMenuKeyEventMethod;
    public static Field onKeyListenerField;
    /**
     * Starts true and is cleared the first time suppressLayout turns out to be missing below API
     * 29, so later calls skip both the attempt and its error.
     */
    public static boolean sSuppressLayoutAvailable = true;

    /**
     * ViewGroup.suppressLayout is public from API 29. On older releases the call is still tried,
     * and a NoSuchMethodError is swallowed, so suppression silently does nothing there.
     */
    public static void suppressLayout(ViewGroup container, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            container.suppressLayout(suppress);
        } else if (sSuppressLayoutAvailable) {
            try {
                container.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                sSuppressLayoutAvailable = false;
            }
        }
    }


    /**
     * Backslashes are doubled before quotes are escaped; the reverse order would double the
     * backslash just added for each quote. Example: raw a"b\c becomes a"b\\c after the first step
     * and a\"b\\c after the second. Only these two characters are changed.
     */
    public static final String escapeJson(String s) {
        String value = StringsKt.replace(s, "\\", "\\\\", false);
        value = StringsKt.replace(value, "\"", "\\\"", false);

        return value;
    }


    /**
     * Appends the class's simple name, an opening brace and the identity hash in hex, for example
     * Foo{1b6d3586. A null value appends just null, with no brace.
     */
    public static void appendSimpleIdentity(Object value, StringBuilder sb) {
        String identity = "null";

        if (value == null) {
            sb.append(identity);
            return;
        }

        final String simpleName = value.getClass().getSimpleName();

        identity = simpleName;

        // Anonymous classes have no simple name, so fall back to the name without its package
        if (identity.length() <= 0) {
            identity = value.getClass().getName();

            // For a name like com.x.Outer$1 this leaves Outer$1, while a name with no dot is kept
            // whole.
            final int index = identity.lastIndexOf('.');

            if (index > 0) {
                identity = identity.substring(index + 1);
            }
        }

        sb.append(identity);

        sb.append('{');

        identity = Integer.toHexString(System.identityHashCode(value));

        sb.append(identity);
    }


    /**
     * Returns PERMISSION_DENIED when the permission itself is denied or no package exists for the
     * uid. Returns -2 when the permission is held but its app op is not allowed, and
     * PERMISSION_GRANTED otherwise. A permission with no associated op is granted on the
     * permission check alone.
     */
    public static int checkPermissionAndOp(Context context, String permission) {


        final int pid = Process.myPid();
        final int uid = Process.myUid();
        final String packageName = context.getPackageName();
        final int result = context.checkPermission(permission, pid, uid);

        if (result == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        final String op = AppOpsManager.permissionToOp(permission);

        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        // The uid checked is this process's own, so the self-check branch below is taken whenever
        // the context reports a package name. Otherwise the proxy-op path at the end is used.
        int callingUid = uid;
        final String callingPackage;
        if (packageName == null) {
            final String[] packages = context.getPackageManager().getPackagesForUid(callingUid);

            if (packages == null || packages.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }

            callingPackage = packages[0];
        } else {
            callingPackage = packageName;
        }

        if (Process.myUid() == callingUid && ObjectsCompat.equals(context.getPackageName(), callingPackage)) {

            // From Q onward, the op is checked first for Binder.getCallingUid() with the caller's
            // package. Only if that is allowed is it checked again for this uid with the context's
            // op package, and both checks must allow for a grant. checkOpNoThrow only checks and
            // does not note the op.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);

                int mode = appOpsManager.checkOpNoThrow(
                        op,
                        Binder.getCallingUid(),
                        callingPackage
                );

                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = appOpsManager.checkOpNoThrow(
                            op,
                            callingUid,
                            context.getOpPackageName()
                    );
                }

                // -2: denied by the app op
                return (mode == AppOpsManager.MODE_ALLOWED)
                        ? PackageManager.PERMISSION_GRANTED
                        : -2;
            } else {
                // Before Q, the op is noted as a proxy operation for the package, which both
                // checks it and records its use.
                int mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(
                        op, callingPackage);


                if (mode == AppOpsManager.MODE_ALLOWED) {
                    return PackageManager.PERMISSION_GRANTED;
                } else {
                    return -2;
                }
            }
        }

        // Reached when the context has no package name; the op is then noted for the first package
        // that shares this uid.
        int mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(
                op, callingPackage);


        if (mode == AppOpsManager.MODE_ALLOWED) {
            return PackageManager.PERMISSION_GRANTED;
        } else {
            return -2;
        }
    }

    /**
     * Values outside [min, max] snap to the nearer bound: clamp(15, 0, 10) is 10 and clamp(-3, 0,
     * 10) is 0. The lower bound is tested first, so if min exceeds max, any value below min
     * returns min.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }

        return value;
    }


    /**
     * Returns the other list itself, not a copy, when one argument is null, and returns null when
     * both are. Otherwise both lists go into an ArraySet sized for their total, so an element
     * present in both lists, or twice in one, appears once in the result.
     */
    public static List concatLists(ArrayList first, ArrayList second) {
        if (first == null) {
            return second;
        }

        if (second == null) {
            return first;
        }



        int firstSize = first.size();
        final int secondSize = second.size();
        final int totalSize = firstSize + secondSize;

        final ArraySet list = new ArraySet(totalSize);
        list.addAll(first);
        list.addAll(second);

        return new ArrayList<>(list);
    }

    /**
     * Builds the graph in dependency order. The task executor wraps the configuration's executor,
     * and the database runs on that executor's serial executor. Trackers, processor and schedulers
     * are then built on top of these. The system job scheduler is listed first and the greedy
     * scheduler second, and both share the same processor and task executor.
     */
    public static final a2.AssembledWorkManager createWorkManager(Context context, Configuration configuration) {
        Intrinsics.checkNotNullParameter(context, "context");

        final WorkManagerTaskExecutor taskExecutor = new WorkManagerTaskExecutor(configuration.getTaskExecutor());
        final Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        final SerialExecutor serialTaskExecutor = taskExecutor.getSerialTaskExecutor();
        Intrinsics.checkNotNullExpressionValue(serialTaskExecutor, "workTaskExecutor.serialTaskExecutor");
        // The last argument is read from the boolean resource workmanager_test_configuration, so
        // the database setting can differ between builds through resources alone.
        final WorkDatabase database = WorkDatabase.Companion.create(
                applicationContext,
                serialTaskExecutor,
                configuration.getClock(),
                context.getResources().getBoolean(R.bool.workmanager_test_configuration)
        );

        final Context trackersContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(trackersContext, "context.applicationContext");
        final Trackers trackers = new Trackers(trackersContext, taskExecutor);
        final a2.ListeningProcessor processor = new a2.ListeningProcessor(context.getApplicationContext(), configuration, taskExecutor, database);

        Intrinsics.checkNotNullParameter(database, "workDatabase");
        final d2.AppSystemJobScheduler systemJobScheduler = new d2.AppSystemJobScheduler(context, database, configuration);
        // The SystemJobService component is enabled so the system can run the jobs that the system
        // job scheduler hands it; this happens every time the graph is built.
        PackageManagerHelper.setComponentEnabled(context, SystemJobService.class, true);
        Logger.get().debug(Logger.tagWithPrefix("Schedulers"), "Created SystemJobScheduler and enabled SystemJobService");

        final Scheduler[] array = new Scheduler[]{
                systemJobScheduler,
                new b2.AppGreedyScheduler(context, configuration, trackers, processor,
                        new WorkLauncherImpl(processor, taskExecutor),
                        taskExecutor
                )
        };

        final List<Scheduler> schedulers = ArraysKt.asList(array);

        return new a2.AssembledWorkManager(context.getApplicationContext(),
                configuration,
                taskExecutor,
                database,
                schedulers,
                processor,
                trackers
        );
    }


    /**
     * Children are deleted before the directory itself because a directory must be empty to be
     * removed. Returns false if any deletion fails or the directory cannot be listed; in the
     * latter case nothing inside it is deleted.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();

            if (children == null) {
                return false;
            }

            boolean successful = true;

            for (File child : children) {
                // The recursive call comes first in the && so every child is still attempted after
                // an earlier failure; reversed, short-circuiting would skip the remaining
                // children.
                successful = deleteRecursively(child) && successful;
            }

            return file.delete() && successful;
        } else {
            return file.delete();
        }
    }


    /**
     * Before API 28, routes a key event to the view that captured its key code, using a manager
     * stored as a tag on the root view; from API 28 it returns false at once. Returns true
     * whenever a captured entry exists for the key, even if its view has been collected or
     * detached.
     */
    public static boolean dispatchUnhandledKeyEvent(View root, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }

        l0.UnhandledKeyEventManager keyManager =
                (l0.UnhandledKeyEventManager)
                        root.getTag(R.id.tag_unhandled_key_event_manager);

        // Created lazily on the first dispatch for this root, with all state empty, and kept in
        // the tag for later events.
        if (keyManager == null) {
            keyManager = new l0.UnhandledKeyEventManager();
            keyManager.viewsWithListeners = null;
            keyManager.capturedKeys = null;
            keyManager.lastDispatchedEvent = null;
            root.setTag(R.id.tag_unhandled_key_event_manager, keyManager);
        }

        // Compared by identity through a weak reference, so the same event object reaching this
        // method through more than one dispatch path is handled once, without keeping the event
        // alive.
        if (keyManager.lastDispatchedEvent != null
                && keyManager.lastDispatchedEvent.get() == event) {
            // This event was already dispatched
            return false;
        }
        keyManager.lastDispatchedEvent = new WeakReference<KeyEvent>(event);

        final SparseArray<WeakReference<View>> keyHandlers;

        if (keyManager.capturedKeys == null) {
            keyManager.capturedKeys =
                    new SparseArray<WeakReference<View>>();
        }
        keyHandlers = keyManager.capturedKeys;

        WeakReference<View> targetView = null;


        // An up event ends the key's capture, so its entry is removed. Down and repeat events
        // leave the entry in place for the matching up event.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // On an up event, take the view stored for this key code
            final int idx = keyHandlers.indexOfKey(event.getKeyCode());
            if (idx >= 0) {
                // We found the view, so remove it from the map and use it
                targetView = keyHandlers.valueAt(idx);
                keyHandlers.removeAt(idx);
            }
        }

        if (targetView == null) {
            // Otherwise look the key code up without removing it
            targetView = keyHandlers.get(event.getKeyCode());
        }

        if (targetView != null) {
            final View view = targetView.get();

            if (view != null && view.isAttachedToWindow()) {
                final ArrayList listeners =
                        (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);

                if (listeners != null) {
                    final int last = listeners.size() - 1;

                    if (last >= 0) {
                        // A registered listener ends in a thrown NullPointerException
                        listeners.get(last);
                        throw null;
                    }
                }
            }

            return true;
        }

        return false;
    }


    /**
     * Runs a component's own key dispatch while still giving unhandled-key handling a chance
     * before API 28. Returns false for a null listener, and from API 28 defers to the listener. An
     * Activity callback goes through superDispatchKeyEventPreP and a Dialog callback is dispatched
     * here. Any other callback first tries the view's unhandled-key handling, then the listener.
     */
    public static boolean superDispatchKeyEventCompat(
            KeyEventDispatcher.Component listener,
            View view,
            Window.Callback callback,
            KeyEvent event
    ) {
        if (listener == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 28) {
            return listener.superDispatchKeyEvent(event);
        }

        if (callback instanceof Activity) {
            final Activity activity = (Activity) callback;

            return superDispatchKeyEventPreP(activity, event);
        }

        if (callback instanceof Dialog) {

            final Dialog dialog = (Dialog) callback;

            // The private Dialog field is looked up once and cached in the static fields. The flag
            // is set even when the lookup fails, leaving the field null so the listener stage is
            // skipped.
            if (!onKeyListenerLookedUp) {

                try {

                    onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");

                    onKeyListenerField.setAccessible(true);
                } catch (final NoSuchFieldException exception) {
                    // The field is missing; the listener is skipped
                }

                onKeyListenerLookedUp = true;
            }

            DialogInterface.OnKeyListener onKeyListener;

            if (onKeyListenerField != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) onKeyListenerField.get(dialog);
                } catch (final IllegalAccessException exception) {
                    onKeyListener = null;
                }
            } else {
                onKeyListener = null;
            }

            // Stages run in order: the dialog's key listener, the window, unhandled-key handling,
            // and finally KeyEvent.dispatch to the dialog. The method returns true as soon as any
            // earlier stage consumes the event.
            if ((onKeyListener == null)
                    || !onKeyListener.onKey(dialog, event.getKeyCode(), event)) {

                final Window window = dialog.getWindow();

                if (!window.superDispatchKeyEvent(event)) {
                    final View decorView = window.getDecorView();

                    if (!dispatchUnhandledKeyEvent(decorView, event)) {
                        return event.dispatch(
                                dialog,
                                (decorView != null)
                                        ? decorView.getKeyDispatcherState()
                                        : null,
                                dialog);
                    }
                }
            }

            return true;
        }

        if (view != null && dispatchUnhandledKeyEvent(view, event)) {
            return true;
        }

        return listener.superDispatchKeyEvent(event);
    }

    /**
     * Reproduces Activity key dispatch for releases before P. It reports user interaction, offers
     * the menu key to the action bar, then tries the window, unhandled-key handling and finally
     * KeyEvent.dispatch to the activity.
     */
    static private boolean superDispatchKeyEventPreP(Activity activity, KeyEvent event) {
        activity.onUserInteraction();

        final Window window;
        window = activity.getWindow();

        if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            final ActionBar actionBar = activity.getActionBar();

            if ((event.getKeyCode() == KeyEvent.KEYCODE_MENU) && (actionBar != null)) {
                // onMenuKeyEvent is searched on the action bar's runtime class only once. If the
                // method is missing it stays null, and the menu key goes on to the window.
                if (!menuKeyMethodLookedUp) {
                    try {
                        onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                    } catch (NoSuchMethodException e) {
                        // Ignored
                    }
                    menuKeyMethodLookedUp = true;
                }
                if (onMenuKeyEventMethod != null) {
                    try {
                        final Object ret = onMenuKeyEventMethod.invoke(actionBar, event);

                        // Only a true result consumes the key; a false result or a failed
                        // invocation falls through to the window.
                        if (ret != null && (Boolean) ret) {
                            return true;
                        }
                    } catch (IllegalAccessException | InvocationTargetException e) {
                    }
                }
            }
        }

        if (window.superDispatchKeyEvent(event)) {
            return true;
        }
        final View decorView = window.getDecorView();

        if (dispatchUnhandledKeyEvent(decorView, event)) {
            return true;
        }

        return event.dispatch(activity,
                decorView != null ? decorView.getKeyDispatcherState() : null,
                activity);
    }

    public static final Object runInTransaction(final a1.DataStore receiver, final kotlin.jvm.functions.Function2 block, final kotlin.coroutines.Continuation continuation) {
        return receiver.updateData(new a1.EditTransform(block, null), continuation);
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * identity is checked before equals.
     */
    public static boolean objectsEqual(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null;
        }
        return o1 == o2 || o1.equals(o2);
    }

    /**
     * Carries both the spec's id and its generation, not the id alone.
     */
    public static final app.util.WorkGenerationalId toWorkGenerationalId(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "<this>");

        final String id = workSpec.id;

        final int generation = workSpec.getGeneration();

        return new app.util.WorkGenerationalId(id, generation);
    }


    public static Drawable loadDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /**
     * Uses the public Trace.isEnabled until the reflective method has been cached. If that call is
     * missing on an older release, it reads TRACE_TAG_APP and Trace.isTagEnabled by reflection and
     * caches both. An exception thrown inside isTagEnabled is rethrown unwrapped, or wrapped in a
     * RuntimeException if it is checked. Any other reflection failure is logged and reported as
     * disabled.
     */
    public static boolean isTraceEnabled() {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (final NoSuchMethodError | NoClassDefFoundError exception) {
            // Fall back to reflection below
        }

        boolean enabled = false;

        try {
            if (isTagEnabledMethod == null) {
                // The tag is read before the method is looked up, so a failed method lookup leaves
                // isTagEnabledMethod null and the whole lookup is retried on the next call.
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);

                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            enabled = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (final Exception exception) {

            if (exception instanceof InvocationTargetException) {
                final Throwable cause = exception.getCause();

                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else {
                    throw new RuntimeException(cause);
                }
            }

            Log.v("Trace", "Unable to call isTagEnabled via reflection", exception);
        }

        return enabled;
    }

    /**
     * Treats every method other than exactly GET or HEAD as mutating. The comparison is
     * case-sensitive, so get counts as mutating.
     */
    public static final boolean isMutatingMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "method");

        if (!Intrinsics.areEqual(method, "GET")) {
            return !Intrinsics.areEqual(method, "HEAD");
        }

        return false;
    }

    /**
     * Returns null for null or blank input, when type, address or name is missing, or when type is
     * not BT, BLE or USB after upper-casing (ble maps to BLE). vendorId, productId and kind are
     * optional and are passed on as null when absent. Any exception during parsing also yields
     * null.
     */
    public static final SelectedPrinter parseDevice(String json) {
        if (json != null && !StringsKt.isBlank(json)) {
            try {


                String type;


                type = extractJsonString(json, "type");


                String address;


                if (type == null) {
                    return null;
                }

                address = extractJsonString(json, "address");



                if (address == null) {
                    return null;
                }

                String name;

                name = extractJsonString(json, "name");

                if (name == null) {
                    return null;
                }

                final String upperCase;

                Locale locale;

                // Locale.ROOT keeps the upper-casing independent of the device language, which
                // could otherwise change letters such as i.
                locale = Locale.ROOT;

                upperCase = type.toUpperCase(locale);



                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");

                final Object obj;

                // The hash picks a case and equals confirms it, because unrelated strings can
                // share a hash. A mismatch, or any other hash, returns null.
                switch (upperCase.hashCode()) {

                    case 2130: {
                        if (!upperCase.equals("BT")) {
                            return null;
                        }

                        obj = ConnectionType.BT;

                        break;
                    }

                    case 65851: {
                        if (!upperCase.equals("BLE")) {
                            return null;
                        }

                        obj = ConnectionType.BLE;

                        break;
                    }

                    case 84324: {
                        if (!upperCase.equals("USB")) {
                            return null;
                        }

                        obj = ConnectionType.USB;

                        break;
                    }


                    default: {
                        return null;
                    }
                }

                return new SelectedPrinter(

                        (ConnectionType) obj,

                        address,

                        name,

                        extractJsonInt(json, "vendorId"),

                        extractJsonInt(json, "productId"),

                        extractJsonString(json, "kind")
                );

            } catch (Exception ignored) { }

        }

        return null;
    }

    /**
     * Finds the first "key" : "value" pair anywhere in the text, allowing whitespace around the
     * colon and escaped characters inside the value. Example: "name":"A \"B\"" gives A "B".
     * Returns null when no such pair exists or the value is not a quoted string.
     */
    public static final String extractJsonString(String json, String key) {
        String value = null;

        final MatchResult result = new Regex("\"" + key + "\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\"").find(json, 0);
        if (result != null) {


            List groupValues = result.getGroupValues();
            // Escaped quotes are restored before escaped backslashes. Other escapes such as \n are
            // left as written.
            value = (String) (1 <= CollectionsKt.getLastIndex(groupValues) ? StringsKt.replace(StringsKt.replace((String) groupValues.get(1), "\\\"", "\"", false), "\\\\", "\\", false) : null);
        }
        return value;
    }


    /**
     * Matches only an unsigned run of digits after the key, so negative or quoted numbers give
     * null and 12.5 gives 12. toIntOrNull returns null when the digits exceed the int range, for
     * example 9999999999.
     */
    public static final Integer extractJsonInt(String json, String key) {
        Integer number = null;

        final MatchResult matchResult = new Regex("\"" + key + "\"\\s*:\\s*(\\d+)").find(json, 0);
        if (matchResult != null) {
            List groupValues = matchResult.getGroupValues();


            final String digits = (String) (1 <= CollectionsKt.getLastIndex(groupValues) ? groupValues.get(1) : null);
            if (digits != null) {
                number = StringsKt.toIntOrNull(digits);
            }
        }
        return number;
    }

    /**
     * Stores the owner in the view's tag slot for view_tree_lifecycle_owner; passing null clears
     * that slot.
     */
    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    public abstract u3.FutureResult getFuture(TimeUnit unit);

    public abstract void onPositionChanged(float x, float y, o5.PositionListener listener);

    public abstract void onFailure(Throwable throwable);

    public abstract void onCode(int code);

    public abstract void applyTypeface(Typeface typeface);

    /**
     * Posts onCode to the main looper, so it runs on the main thread after this call returns, not
     * inline, even when called from the main thread.
     */
    public void notifyProgress(int i) {
        new Handler(Looper.getMainLooper()).post(() -> onCode(i));
    }

    /**
     * Same main-thread hop for applyTypeface, with a new Handler created on each call.
     */
    public void notifyTypefaceLoaded(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(() -> applyTypeface(typeface));
    }

    public abstract void onResultReceived(i.ResultData resultData);
}
