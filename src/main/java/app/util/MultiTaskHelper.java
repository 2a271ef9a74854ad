/*
 * Bundles unrelated helpers behind one object whose two untyped fields, first and second, are
 * filled by a constructor and then cast by whichever method suits that constructor. Depending on
 * the constructor, the object is a Room-backed preference store, an operation-state publisher that
 * pairs LiveData with a future, or a bit-matrix scanner for QR alignment patterns and transition
 * distances. Others hold a keystore, a polynomial list seeded with the coefficient 1, or a byte
 * buffer with an encoder. The remaining methods forward HTTP results to a callback, post font
 * results to a handler, drop a completion source from a callback map, or send a binder transaction
 * to an identity service. Callers must pair each method with the matching constructor, since kind
 * is read only by the int constructor and by accept.
 */
package app.util;

import android.animation.Animator;
import android.database.Cursor;
import android.os.Handler;
import android.os.Parcel;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import http.HttpCall;
import retrofit2.Callback;
import http.Throwables;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import androidx.work.Operation.State;
import app.work3.Operation;
import auth.identity.GetSignInIntentCallbackStub;
import auth.identity.IdentityParcels;
import auth.identity.ServiceProxyBase;
import auth.identity.SignInServiceClient;
import auth.identity.ServiceProxy;
import com.google.zxing.common.BitMatrix;
import detector.AlignmentPattern;
import detector.AlignmentPatternFinder;
import com.google.zxing.ResultPoint;
import fonts.FontReadyTask;
import fonts.FontResult;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.zxing.common.reedsolomon.GenericGF;
import galois.GaloisPolynomial;
import com.google.zxing.common.detector.MathUtils;
import requests.ServiceRequest;
import runnables.CallbackTask;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;
import service.ServiceClient;
import auth.identity.ServiceProxy;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import stubs.TaskCallbackStub;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Shared holder whose two fields mean different things depending on {@link #kind}.
 */
public final class MultiTaskHelper implements Operation, OnCompleteListener, RemoteCall<GmsClient, Object> {

    /**
     * Only accept switches on kind. Other methods cast the fields directly, so calling one on
     * a holder of another kind throws ClassCastException.
     */
    public int kind;

    /**
     * Meaning depends on the constructor: the insertion adapter for the database holder, the
     * keystore, the future, the request sent by accept, the handler, the HTTP call or the
     * result-point callback; it stays null when a constructor leaves it unset.
     */
    public Object first;

    /**
     * For most constructors this is the main collaborator: the database, bit matrix, Galois field,
     * tag, encoder, LiveData, text view or callback.
     */
    public Object second;

    /**
     * Only kinds 10, 11 and 14 have their own branches; kind 10 leaves both fields null.
     */
    public MultiTaskHelper(int kind, Object argument) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        this.kind = kind;
        switch (kind) {
            case 10:
                return;
            case 11:
                this.second = null;
                this.first = null;
                try {
                    // load(null) must run before the platform keystore can be queried; any failure
                    // is rethrown as an unchecked IllegalStateException rather than as the
                    // declared checked exceptions.
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    this.first = keyStore;
                    keyStore.load(null);
                    return;
                } catch (GeneralSecurityException | IOException e) {
                    throw new IllegalStateException(e);
                }
            case 14:
                // Kind 14 pairs a four-int scratch array with an empty string builder.
                this.second = new int[4];
                this.first = new StringBuilder();
                return;
            default:
                // Every other kind, including 0 and negative values, becomes a state publisher,
                // and the LiveData gets IN_PROGRESS at once; the future stays pending until
                // SUCCESS or FAILURE is published.
                this.second = new MutableLiveData();
                this.first = SettableFuture.create();
                publishState(androidx.work.Operation.IN_PROGRESS);
                return;
        }
    }

    /**
     * first stays null, so findAlignmentPattern passes a null result-point callback to its finder.
     */
    public MultiTaskHelper(BitMatrix image) {
        this.kind = 15;
        this.second = image;
    }

    public MultiTaskHelper(GenericGF field) {
        this.kind = 13;
        this.second = field;
        ArrayList arrayList = new ArrayList();
        this.first = arrayList;
        // The list starts with a single polynomial built from the one coefficient 1 over this
        // field.
        arrayList.add(new GaloisPolynomial(field, new int[]{1}));
    }


    public MultiTaskHelper(WorkDatabase workDatabase) {
        this.kind = 0;
        this.second = workDatabase;
        // insertPreference writes through this adapter, while getLongValue queries the database in
        // second directly.
        this.first = new PreferenceInsertionAdapter(this, workDatabase, 1);
    }

    public MultiTaskHelper(TextView textView) {
        this.kind = 1;
        // A null view throws NullPointerException here; first stays null.
        Objects.requireNonNull(textView);
        this.second = textView;
    }

    public MultiTaskHelper(Animator animator) {
        this.kind = 3;
        this.second = null;
        // Kind 3 holds either an Animator in first or an Animation in second, never both.
        this.first = animator;
    }

    public MultiTaskHelper(Animation animation) {
        this.kind = 3;
        this.second = animation;
        this.first = null;
    }

    /**
     * The parameter order picks the fields: here the first argument goes to second; in the next constructor it
     * goes to first.
     */
    public MultiTaskHelper(Object second, int kind, Object first) {
        // kind is not checked, so any value is accepted and later casts rely on the caller's
        // pairing.
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * For accept, first must be a ServiceRequest when kind is 8 (null allowed) and a non-null
     * GetSignInIntentRequest for any other kind.
     */
    public MultiTaskHelper(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * A null tag throws NullPointerException; a tag of 24 or more characters throws
     * IllegalArgumentException naming the tag and the limit 23.
     */
    public MultiTaskHelper(String tag) {
        this.kind = 7;
        int length = tag.length();
        Object[] objArr = new Object[2];
        objArr[0] = tag;
        objArr[1] = 23;
        if (length > 23) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", objArr));
        }
        this.second = tag;
        this.first = null;
    }

    /**
     * Same check as the one-argument form; the int argument is never read.
     */
    public MultiTaskHelper(String tag, int i) {
        this.kind = 7;
        int length = tag.length();
        Object[] objArr = new Object[2];
        objArr[0] = tag;
        objArr[1] = 23;
        if (length > 23) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", objArr));
        }
        this.second = tag;
        this.first = null;
    }

    /**
     * Kind 12 allocates a byte array and an encoder over the same array and length; a negative
     * size throws NegativeArraySizeException.
     */
    public MultiTaskHelper(int size) {
        this.kind = 12;
        byte[] bArr = new byte[size];
        this.first = bArr;
        this.second = new com.google.crypto.tink.shaded.protobuf.ArrayEncoder(bArr, size);
    }

    public MultiTaskHelper(int size, int ignored) {
        this(size);
    }

    @Override
    public final void onComplete(Task task) {
        // Runs for every outcome of the task, removing the completion source in second from the
        // map of the registry in first, so that source must be the key the map was filled with.
        CallbackRegistry registry = (CallbackRegistry) this.first;
        Map map = (Map) registry.callbacks;
        map.remove((TaskCompletionSource) this.second);
    }

    /**
     * Averages the transition distances measured from each pattern toward the other, seven per
     * side. Example: costs 14 and 21 give 35 / 14 = 2.5; if one is NaN only the other is used, so
     * 14 and NaN give 2, and two NaNs give NaN.
     */
    public final float computeSymmetricCost(ResultPoint pattern, ResultPoint otherPattern) {
        int fromX = (int) pattern.getX();
        int fromY = (int) pattern.getY();
        int toX = (int) otherPattern.getX();
        int toY = (int) otherPattern.getY();
        float cost = this.measureBothSidesCost(fromX, fromY, toX, toY);
        float reverseCost = this.measureBothSidesCost((int) otherPattern.getX(), toY, (int) pattern.getX(), fromY);
        if (Float.isNaN(cost)) {
            return reverseCost / 7.0f;
        }
        if (Float.isNaN(reverseCost)) {
            return cost / 7.0f;
        }
        return (cost + reverseCost) / 14.0f;
    }

    public final void onError(Throwable th) {
        try {
            ((Callback) this.second).onFailure((HttpCall) this.first, th);
        } catch (Throwable th2) {
            // Exceptions thrown by the callback's onFailure are printed rather than propagated,
            // once throwIfFatal has had a chance to rethrow them.
            Throwables.throwIfFatal(th2);
            th2.printStackTrace();
        }
    }

    public final AlignmentPattern findAlignmentPattern(float moduleSize, float allowanceFactor, int estimatedX, int estimatedY) throws NotFoundException {
        // The search window reaches allowance pixels each side of the estimate, clipped to the
        // image. Example: moduleSize 4, factor 4, estimatedX 10 give allowance 16, start 0 and
        // width 26 in a wide image; widths under 12 (three modules) throw NotFoundException.
        int allowance = (int) (moduleSize * allowanceFactor);
        int searchStartX = Math.max(0, estimatedX - allowance);
        int searchWidth = Math.min(((BitMatrix) this.second).getWidth() - 1, estimatedX + allowance) - searchStartX;
        float minSize = moduleSize * 3.0f;
        if (searchWidth < minSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        int searchStartY = Math.max(0, estimatedY - allowance);
        int searchHeight = Math.min(((BitMatrix) this.second).getHeight() - 1, estimatedY + allowance) - searchStartY;
        if (searchHeight < minSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        AlignmentPatternFinder finder = new AlignmentPatternFinder((BitMatrix) this.second, searchStartX, searchStartY, searchWidth, searchHeight, moduleSize, (ResultPointCallback) this.first);
        int width = finder.width;
        int startX = finder.startX;
        int endX = width + startX;
        int rows = finder.height;
        // Rows are scanned outward from the vertical middle of the finder's window.
        int middleY = (rows / 2) + finder.startY;
        int[] stateCount = new int[3];
        for (int row = 0; row < rows; row++) {
            // Scan rows outward from the middle, alternating below and above.
            int y = ((row & 1) == 0 ? (row + 1) / 2 : -((row + 1) / 2)) + middleY;
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            // Leading unset pixels are skipped, so counting starts at the first set pixel of the
            // row.
            int x = startX;
            BitMatrix image;
            while (true) {
                image = finder.image;
                if (x >= endX || image.get(x, y)) {
                    break;
                }
                x++;
            }
            int state = 0;
            // stateCount holds three runs: unset in slots 0 and 2, set in slot 1. A set pixel
            // after the third run tests the counts, then shifts so the last unset run becomes the
            // first and this pixel opens a new set run.
            while (x < endX) {
                if (!image.get(x, y)) {
                    if (state == 1) {
                        state++;
                    }
                    stateCount[state] = stateCount[state] + 1;
                } else if (state == 1) {
                    stateCount[1] = stateCount[1] + 1;
                } else if (state == 2) {
                    if (finder.matchesCounts(stateCount)) {
                        AlignmentPattern found = finder.handleCandidate(y, x, stateCount);
                        if (found != null) {
                            return found;
                        }
                    }
                    stateCount[0] = stateCount[2];
                    stateCount[1] = 1;
                    stateCount[2] = 0;
                    state = 1;
                } else {
                    state++;
                    stateCount[state] = stateCount[state] + 1;
                }
                x++;
            }
            // A run pattern that reaches the right edge is tested too, with endX as its end
            // column.
            if (finder.matchesCounts(stateCount)) {
                AlignmentPattern foundAtEnd = finder.handleCandidate(y, endX, stateCount);
                if (foundAtEnd != null) {
                    return foundAtEnd;
                }
            }
        }
        // If no row returned a pattern, the first entry of the finder's candidate list is used; an
        // empty list throws NotFoundException.
        ArrayList arrayList = finder.candidates;
        if (arrayList.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return (AlignmentPattern) arrayList.get(0);
    }

    public final Long getLongValue(String key) {
        // Returns null both when no row has the key and when its long_value is NULL; the cursor is
        // closed and the query released in finally even if reading throws.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        roomSQLiteQueryAcquire.bindString(1, key);
        ((RoomDatabase) this.second).assertNotSuspendingTransaction();
        Long valueOf = null;
        Cursor cursorQuery = DBUtil.query((RoomDatabase) this.second, roomSQLiteQueryAcquire, false, null);
        try {
            if (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) {
                valueOf = Long.valueOf(cursorQuery.getLong(0));
            }
            return valueOf;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    public final void insertPreference(Preference value) {
        ((RoomDatabase) this.second).assertNotSuspendingTransaction();
        ((RoomDatabase) this.second).beginTransaction();
        // setTransactionSuccessful is reached only if insert returns, so a failing insert makes
        // endTransaction roll back.
        try {
            ((EntityInsertionAdapter) this.first).insert(value);
            ((RoomDatabase) this.second).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.second).endTransaction();
        }
    }

    public final void publishState(State action) {
        MutableLiveData stateData = (MutableLiveData) this.second;
        // postValue hands the value to the main thread later, so observers can see it after the
        // future has completed. Only SUCCESS and FAILURE complete the future; IN_PROGRESS updates
        // the LiveData alone.
        stateData.postValue(action);
        if (action instanceof State.SUCCESS) {
            ((SettableFuture) this.first).set((State.SUCCESS) action);
        } else if (action instanceof State.FAILURE) {
            ((SettableFuture) this.first).setException(((State.FAILURE) action).getThrowable());
        }
    }

    public final void onResponse(Response rawResponse) {
        retrofit2.Response response;
        try {
            // A parse failure goes to onError, so the callback gets onFailure instead of
            // onResponse.
            response = ((HttpCall) this.first).parseResponse(rawResponse);
        } catch (Throwable th) {
            Throwables.throwIfFatal(th);
            onError(th);
            return;
        }
        try {
            ((Callback) this.second).onResponse((HttpCall) this.first, response);
        } catch (Throwable th2) {
            // An exception thrown by the callback's own onResponse is printed, not routed to
            // onFailure.
            Throwables.throwIfFatal(th2);
            th2.printStackTrace();
        }
    }

    public final void postMessage(FontResult fontResult) {
        int status = fontResult.status;
        // A zero status posts a FontReadyTask with the typeface; any other status posts a
        // CallbackTask carrying that status, both on the handler in first.
        if (status != 0) {
            ((Handler) this.first).post(new CallbackTask((FontRequestCallback) this.second, status));
        } else {
            ((Handler) this.first).post(new FontReadyTask((FontRequestCallback) this.second, fontResult.typeface));
        }
    }

    /**
     * Walks the line between the two points (Bresenham) and returns the distance to the
     * point where the third black/white transition is seen, or NaN if there is none.
     */
    public final float measureLineCost(int fromX, int fromY, int toX, int toY) {
        // For steep lines the axes are swapped so the loop steps one pixel at a time along the
        // longer axis; realX and realY swap them back for the image lookup.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int startX;
        int startY;
        int endX;
        int endY;
        if (steep) {
            startX = fromY;
            startY = fromX;
            endX = toY;
            endY = toX;
        } else {
            startX = fromX;
            startY = fromY;
            endX = toX;
            endY = toY;
        }
        int dx = Math.abs(endX - startX);
        int dy = Math.abs(endY - startY);
        // Starting at -dx/2 centres the rounding. Example: dx 10, dy 3 advances y after steps 1, 5
        // and 8, three times in total.
        int error = -dx / 2;
        int xStep;
        if (startX < endX) {
            xStep = 1;
        } else {
            xStep = -1;
        }
        int yStep = -1;
        if (startY < endY) {
            yStep = 1;
        }
        // One past endX, so the end column itself is visited.
        int xLimit = endX + xStep;
        int state = 0;
        int y = startY;
        for (int x = startX; x != xLimit; x += xStep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;
            // State 0 advances on an unset pixel, state 1 on a set one, and state 2 returns on an
            // unset one, giving the distance, in swapped coordinates, to the third change.
            if ((state == 1) == ((BitMatrix) this.second).get(realX, realY)) {
                if (state == 2) {
                    return MathUtils.distance(x, y, startX, startY);
                }
                state++;
            }
            error += dy;
            if (error > 0) {
                // Stops once y has reached endY, so the walk never passes the target row.
                if (y == endY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        // Ending in state 2 counts as the closing change, measured from the start to one step past
        // the end point.
        if (state == 2) {
            return MathUtils.distance(xLimit, endY, startX, startY);
        }
        return Float.NaN;
    }

    public final float measureBothSidesCost(int fromX, int fromY, int toX, int toY) {
        // Adds the distance along the given line to the distance along its mirror through the
        // start point, then subtracts 1.
        float fMeasureLineCost = this.measureLineCost(fromX, fromY, toX, toY);
        // Mirror the line through the start point, clipped to the image bounds.
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        // A mirrored end off the image is clipped and its overshoot kept as a scale. Example:
        // fromX 5, toX 20 gives otherToX -10, scale 5 / 15, and otherToX 0.
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            BitMatrix grid = (BitMatrix) this.second;
            if (otherToX >= grid.getWidth()) {
                scale = (float) (grid.getWidth() - 1 - fromX) / (otherToX - fromX);
                otherToX = grid.getWidth() - 1;
            } else {
                scale = 1.0f;
            }
        }
        float startY = fromY;
        // Continuing the example with fromY 50 and toY 80: 50 - 30 / 3 = 40, which is in bounds,
        // so otherToY is 40 and scaleY 1.
        int projectedY = (int) (startY - ((toY - fromY) * scale));
        float scaleY;
        if (projectedY < 0) {
            // Here otherToY stays 0, and scaleY shortens the X offset instead.
            scaleY = startY / (fromY - projectedY);
        } else {
            BitMatrix grid2 = (BitMatrix) this.second;
            if (projectedY >= grid2.getHeight()) {
                scaleY = (float) (grid2.getHeight() - 1 - fromY) / (projectedY - fromY);
                otherToY = grid2.getHeight() - 1;
            } else {
                otherToY = projectedY;
                scaleY = 1.0f;
            }
        }
        // Scaling the X offset by scaleY keeps the clipped end on the mirrored line when Y was
        // clipped.
        return (this.measureLineCost(fromX, fromY, (int) (((otherToX - fromX) * scaleY) + fromX), otherToY) + fMeasureLineCost) - 1.0f;
    }

    @Override
    public final void accept(GmsClient client, Object result) {
        try {
            // Kind 8 sends a ServiceRequest as transaction code 1 and reads the reply; every other
            // kind sends a sign-in intent request with code 3 through the proxy.
            switch (this.kind) {
                case 8:
                    ServiceRequest request = (ServiceRequest) this.first;
                    GmsClient serviceClient = (ServiceClient) client;
                    TaskCompletionSource completion = (TaskCompletionSource) result;
                    TaskCallbackStub callbackStub = new TaskCallbackStub(completion);
                    ServiceProxyBase proxy = (ServiceProxy) serviceClient.getService();
                    Parcel parcelObtain = Parcel.obtain();
                    parcelObtain.writeInterfaceToken(proxy.descriptor);
                    parcelObtain.writeStrongBinder(callbackStub);
                    // A 0 or 1 marker tells the receiver whether a request follows; a null request
                    // writes only the 0.
                    if (request == null) {
                        parcelObtain.writeInt(0);
                    } else {
                        parcelObtain.writeInt(1);
                        request.writeToParcel(parcelObtain, 0);
                    }
                    Parcel parcelObtain2 = Parcel.obtain();
                    try {
                        proxy.binder.transact(1, parcelObtain, parcelObtain2, 0);
                        // readException rethrows any exception the remote side wrote into the
                        // reply.
                        parcelObtain2.readException();
                    } finally {
                        // Both parcels are recycled even if transact or readException throws.
                        parcelObtain.recycle();
                        parcelObtain2.recycle();
                    }
                    return;
                default:
                    GetSignInIntentRequest signInRequest = (GetSignInIntentRequest) this.first;
                    SignInServiceClient signInServiceClient = (SignInServiceClient) client;
                    TaskCompletionSource signInCompletion = (TaskCompletionSource) result;
                    GetSignInIntentCallbackStub getSignInIntentCallbackStub = new GetSignInIntentCallbackStub(signInCompletion);
                    ServiceProxyBase signInProxy = (ServiceProxy) signInServiceClient.getService();
                    // Unlike kind 8, a null request throws here before any parcel is obtained.
                    Intrinsics.checkNotNull(signInRequest);
                    Parcel parcelObtain3 = Parcel.obtain();
                    parcelObtain3.writeInterfaceToken(signInProxy.descriptor);
                    // Read only for its class initialisation.
                    int parcelsLoaded = IdentityParcels.LOADED;
                    parcelObtain3.writeStrongBinder(getSignInIntentCallbackStub);
                    IdentityParcels.writeTyped(parcelObtain3, signInRequest);
                    signInProxy.transact(parcelObtain3, 3);
                    return;
            }
        } catch (Throwable th) {
            // Checked exceptions such as RemoteException leave unwrapped, even though accept
            // declares none.
            throw sneakyRethrow(th);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
