/*
 * Runs one of many unrelated jobs, chosen by an integer kind and fed by up to four untyped
 * payloads that run() casts to the types that kind expects. The jobs cover streaming a local file
 * or an app icon into an image load, calls to a measurement service, ad loads, a work-progress
 * update, opening a non-blocking socket, closing a submenu, decoding a cached bitmap and
 * completing a load future. A caller must pair the kind with payloads of the right types in the
 * right slots, or run() fails with ClassCastException. Results travel back through futures,
 * callbacks, byte deliveries or an AtomicReference that is notified. Some kinds create further
 * tasks, as kind 2 does when it hands a kind-5 task to the service connector.
 */
package app.tasks;

import adcallbacks.InterstitialCallback;

import ads.AdRequest;
import ads.util.AdsLog;

import adsclient.AdsConfig;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.MenuItem;

import androidx.work.impl.WorkDatabase;

import app.core.DispatchHolder;

import async.Bitmaps;
import async.BufferList;
import async.EventLoop;
import async.FileEmitter;
import async.SocketFuture;

import availability.ServiceAvailability;

import cache.FileCache;

import checks.Checks;

import com.google.android.gms.internal.ads.Cd;
import com.google.android.gms.internal.ads.Im;
import com.google.android.gms.internal.ads.Js;
import com.google.android.gms.internal.ads.Oc;
import com.google.android.gms.internal.ads.Os;
import com.google.android.gms.internal.ads.T9;
import com.google.android.gms.internal.ads.Tc;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.Xl;
import com.google.android.gms.internal.ads.Zt;
import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.bd;
import com.google.android.gms.internal.ads.e6;
import com.google.android.gms.internal.ads.eg;
import com.google.android.gms.internal.ads.f6;
import com.google.android.gms.internal.ads.g6;
import com.google.android.gms.internal.ads.h6;
import com.google.android.gms.internal.ads.j6;
import com.google.android.gms.internal.ads.k6;
import com.google.android.gms.internal.ads.op;
import com.google.android.gms.internal.ads.so;
import com.google.android.gms.internal.ads.t7;
import com.google.android.gms.internal.ads.u5;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import connection.ConnectCallback;

import futures.Callback;
import futures.SimpleFuture;

import helpers.MeasurementUtils;

import holders.ValueHolder;

import images.BitmapInfo;

import ipc.RemoteProxy;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import loader.BitmapCallback;
import loader.ImageLoader;
import loader.LoadContext;
import loader.LoadFuture;
import loader.LoadResult;
import loader.PendingBitmap;

import measurement.AppMetadata;
import measurement.DispatcherClient;
import measurement.EventDispatcher;
import measurement.EventFactory;
import measurement.EventParcel;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;
import measurement.RuntimeComponent;
import measurement.ServiceConnector;
import measurement.ServiceQuery;

import menus.CascadingPopup;
import menus.MenuController;
import menus.SubmenuEntry;

import requests.Request;

import resources.ReleasableResource;

import storage.BaseDatabase;

import support.TypeErrors;

import tokens.TokenCollector;

import work.WorkData;
import work.WorkLogger;

import workfutures.SettableResult;

import workmodel.ProgressInserter;
import workmodel.ProgressRecord;
import workmodel.WorkRecord;

import workutils.ProgressUpdater;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 19 have their own cases, and any other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * The meaning of each payload slot depends on kind; for kind 19 the first slot holds the cache
     * key, the second the loader, the third the callback and the fourth stays null.
     */
    public final Object firstPayload;
    public final Object secondPayload;
    public final Object thirdPayload;
    public final Object fourthPayload;

    /**
     * Stores the payloads in the order given, with no checks; any of them may be null if the
     * chosen kind never reads that slot.
     */
    public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.firstPayload = first;
        this.secondPayload = second;
        this.thirdPayload = third;
        this.fourthPayload = fourth;
    }

    // Takes the fourth payload as its first argument.
    public DispatchTask(Object fourth, Object first, Object second, Object third, int kind, boolean reordered) {
        // The boolean only selects this overload and its value is ignored; kind 2 builds its
        // kind-5 task this way, so the connector lands in fourthPayload, the event in
        // firstPayload, the string in secondPayload and the callback in thirdPayload, which is
        // exactly how case 5 reads them.
        this.kind = kind;
        this.firstPayload = first;
        this.secondPayload = second;
        this.thirdPayload = third;
        this.fourthPayload = fourth;
    }

    /**
     * Leaves fourthPayload null, so case 19 sees no listener list and hands the decoded bitmap
     * straight to the callback.
     */
    public DispatchTask(ImageLoader loader, String key, PendingBitmap callback) {
        this.kind = 19;
        this.secondPayload = loader;
        this.firstPayload = key;
        this.thirdPayload = callback;
        this.fourthPayload = null;
    }

    @Override
    public final void run() {
        // Starts as null so that case 5 delivers null to its callback when no service reply was
        // obtained.
        byte[] bytes = null;
        int kind = this.kind;
        Object first = this.firstPayload;
        Object third = this.thirdPayload;
        Object second = this.secondPayload;
        Object fourth = this.fourthPayload;
        switch (kind) {
            case 0: {
                Request request = (Request) first;
                // File(URI) accepts only an absolute file: URI, so any other scheme throws
                // IllegalArgumentException here, before the placeholder or the callback is
                // completed.
                File file = new File(URI.create(request.uri.toString()));
                EventLoop server = (EventLoop) ((ImageLoader) second).client.server;
                FileEmitter emitter = new FileEmitter();
                emitter.buffers = new BufferList();
                emitter.readTask = new com.bumptech.glide.l_2(emitter, 6);
                emitter.server = server;
                emitter.file = file;
                // Reading is posted at once only when this code already runs on the event loop's
                // thread; from any other thread the emitter starts paused.
                emitter.paused = server.thread != Thread.currentThread();
                if (!emitter.paused) {
                    emitter.server.post(emitter.readTask);
                }
                ((PlaceholderTask) third).complete(null, emitter, null);
                // The file size is read after the emitter is handed out and becomes the length
                // carried by the LoadResult.
                int length = (int) file.length();
                LoadResult result = new LoadResult(emitter, (long) length, 2, null, request);
                ((Callback) fourth).onCompleted(null, result);
                return;
            }
            case 1: {
                SimpleFuture future = (SimpleFuture) fourth;
                try {
                    // The URI's host is used as a package name, so a URI whose host is
                    // com.example.app loads that installed package's icon.
                    String host = URI.create((String) first).getHost();
                    PackageManager packageManager = ((ImageLoader) second).context.getPackageManager();
                    // A missing package or an icon that is not a BitmapDrawable throws here and
                    // ends in the catch below, which fails the future.
                    Bitmap bitmap = ((BitmapDrawable) packageManager.getPackageInfo(host, 0).applicationInfo.loadIcon(packageManager)).getBitmap();
                    if (bitmap != null) {
                        // The third payload becomes the key of the result, and the size comes from
                        // the bitmap's own width and height.
                        BitmapInfo info = new BitmapInfo((String) third, null, bitmap, new Point(bitmap.getWidth(), bitmap.getHeight()));
                        info.loadedFrom = 2;
                        future.complete(null, info, null);
                        return;
                    }
                    // A null bitmap is turned into an exception so that every failure reaches the
                    // future through the single catch.
                    throw new Exception("package icon failed to load");
                } catch (Exception e) {
                    future.complete(e, null, null);
                    return;
                }
            }
            case 2: {
                ServiceConnector connector = ((AppMeasurementDynamiteService) fourth).s.getServiceConnector();
                connector.checkThread();
                connector.checkReady();
                MeasurementUtils utils = connector.getUtils();
                // Only a status of 0 leads to bundling; any other status falls to the warning
                // branch.
                int status = ServiceAvailability.INSTANCE.check(((MeasurementRuntime) utils.runtime).context, 12451000);
                W_2 callback = (W_2) first;
                if (status == 0) {
                    // The nested task uses the reordered constructor, so case 5 later finds the
                    // connector in its fourth slot and the callback in its third.
                    connector.runWithService(new DispatchTask(connector, (EventParcel) second, (String) third, callback, 5, false));
                } else {
                    connector.getLog().warning.log("Not bundling data. Service unavailable or out of date");
                    // An empty array is still delivered, so the callback gets a reply even when
                    // the service is not used.
                    connector.getUtils().deliverBytes(callback, new byte[0]);
                }
                return;
            }
            case 3: {
                RuntimeComponent component = (RuntimeComponent) fourth;
                ServiceConnector connector = ((MeasurementRuntime) component.runtime).getServiceConnector();
                connector.checkThread();
                connector.checkReady();
                // The metadata is gathered on this thread before the query is queued on the
                // connector together with the reference, name and value.
                AppMetadata metadata = connector.getAppMetadata(false);
                AtomicReference reference = (AtomicReference) first;
                String name = (String) second;
                String value = (String) third;
                connector.runWithService(new ServiceQuery(connector, reference, name, value, metadata));
                return;
            }
            case 4: {
                AtomicReference reference = (AtomicReference) first;
                // The thread waiting for the trigger URIs waits on this same reference, so the
                // value is set and notify() called while holding its lock.
                synchronized (reference) {
                    try {
                        try {
                            ServiceConnector connector = (ServiceConnector) fourth;
                            MeasurementService service = connector.service;
                            // With no connected service the reference keeps its old value, but the
                            // waiter is still notified below.
                            if (service == null) {
                                connector.getLog().error.log("Failed to get trigger URIs; not connected to service");
                            } else {
                                Checks.checkNotNull((AppMetadata) second);
                                reference.set(service.getTriggerUris((AppMetadata) second, (Bundle) third));
                                ((ServiceConnector) fourth).onServiceCall();
                            }
                        } catch (RemoteException e) {
                            ((ServiceConnector) fourth).getLog().error.logValue(e, "Failed to get trigger URIs; remote exception");
                        }
                    } catch (Throwable th) {
                        // Notifies before rethrowing, so an unexpected error does not leave the
                        // waiting thread blocked.
                        reference.notify();
                        throw th;
                    }
                    // Wakes the thread waiting for the result on every path.
                    reference.notify();
                }
                return;
            }
            case 5: {
                W_2 callback = (W_2) third;
                ServiceConnector connector = (ServiceConnector) fourth;
                // bytes stays null when there is no service or the remote call fails; both the
                // normal path and the throw path deliver it, so the callback gets exactly one
                // delivery.
                try {
                    try {
                        MeasurementService service = connector.service;
                        if (service == null) {
                            connector.getLog().error.log("Discarding data. Failed to send event to service to bundle");
                        } else {
                            bytes = service.bundleEvent((EventParcel) first, (String) second);
                            connector.onServiceCall();
                        }
                    } catch (RemoteException e) {
                        connector.getLog().error.logValue(e, "Failed to send event to the service to bundle");
                    }
                } catch (Throwable th) {
                    connector.getUtils().deliverBytes(callback, bytes);
                    throw th;
                }
                connector.getUtils().deliverBytes(callback, bytes);
                return;
            }
            case 6: {
                ServiceConnector connector = ((AppMeasurementDynamiteService) fourth).s.getServiceConnector();
                connector.checkThread();
                connector.checkReady();
                // The app metadata is built on this thread and passed to the PayloadTask along
                // with the callback from the first payload and the two strings.
                connector.runWithService(new PayloadTask(connector, (String) second, (String) third, connector.getAppMetadata(false), (W_2) first, 2));
                return;
            }
            case 7: {
                DispatcherClient client = (DispatcherClient) fourth;
                EventFactory factory = client.dispatcher.getEventFactory();
                EventDispatcher dispatcher = client.dispatcher;
                // The event is stamped with the current wall-clock time and the origin "auto", and
                // the first payload is then sent along with it to the dispatcher.
                EventParcel event = factory.createEvent((String) second, (Bundle) third, "auto", System.currentTimeMillis(), false);
                Checks.checkNotNull(event);
                dispatcher.send(event, (String) first);
                return;
            }
            case 8: {
                Context context = (Context) first;
                String adUnitId = (String) second;
                AdRequest request = (AdRequest) third;
                Im listener = (Im) fourth;
                try {
                    // Only an IllegalStateException is caught, reported under the "AppOpenAd.load"
                    // label and swallowed; any other exception escapes run().
                    new a6(context, adUnitId, request, listener).a();
                    return;
                } catch (IllegalStateException e) {
                    Ub.a(context).c("AppOpenAd.load", e);
                    return;
                }
            }
            case 9: {
                // The database calls are ordered: database.c() comes before the lookup,
                // workDatabase.h() is reached only after the result is set on success, and
                // workDatabase.f() runs in the finally on every path.
                SettableResult result = (SettableResult) third;
                UUID id = (UUID) first;
                String workId = id.toString();
                WorkLogger logger = WorkLogger.get();
                String tag = ProgressUpdater.TAG;
                String idText = String.valueOf(id);
                WorkData progress = (WorkData) second;
                logger.debug(tag, "Updating progress for " + idText + " (" + progress + ")");
                ProgressUpdater updater = (ProgressUpdater) fourth;
                BaseDatabase database = updater.database;
                WorkDatabase workDatabase = updater.database;
                database.c();
                try {
                    WorkRecord record = workDatabase.n().findRecord(workId);
                    // A missing work record is thrown here and lands in the catch below, which
                    // completes the result with this exception.
                    if (record == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is only stored while the work is running.
                    if (record.state == 2) {
                        ProgressRecord entry = new ProgressRecord(workId, progress);
                        bd progressDao = workDatabase.m();
                        BaseDatabase progressDatabase = (BaseDatabase) progressDao.t;
                        // The progress insert has its own b(), c(), h() and f() sequence on the
                        // DAO's database, with f() in a finally so it runs even if the insert
                        // throws.
                        progressDatabase.b();
                        progressDatabase.c();
                        try {
                            ((ProgressInserter) progressDao.u).insert(entry);
                            progressDatabase.h();
                        } finally {
                            progressDatabase.f();
                        }
                    } else {
                        WorkLogger.get().warning(tag,
                                "Ignoring setProgressAsync(...). WorkSpec (" + workId + ") is not in a RUNNING state.");
                    }
                    // The warning path also completes the result with null, so a caller is not
                    // failed just because the work had stopped running.
                    result.set(null);
                    workDatabase.h();
                } catch (Throwable e) {
                    // Any throwable, including the missing-record case, is logged and set as the
                    // result's exception instead of escaping run().
                    WorkLogger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", e);
                    result.setException(e);
                } finally {
                    workDatabase.f();
                }
                return;
            }
            case 10: {
                at cacheRequest = (at) first;
                f6 client = (f6) second;
                Cd result = (Cd) fourth;
                try {
                    RemoteProxy service = (h6) client.t();
                    // The flag only chooses the call code, 2 or 1; both branches otherwise write
                    // the same request and read the same entry type.
                    boolean useAlternateCall = client.A();
                    g6 entryRequest = (g6) third;
                    e6 entry;
                    if (useAlternateCall) {
                        Parcel request = service.newRequest();
                        u5.c(request, entryRequest);
                        Parcel reply = service.callForReplyThrows(request, 2);
                        entry = (e6) u5.a(reply, e6.CREATOR);
                        reply.recycle();
                    } else {
                        Parcel request = service.newRequest();
                        u5.c(request, entryRequest);
                        Parcel reply = service.callForReplyThrows(request, 1);
                        entry = (e6) u5.a(reply, e6.CREATOR);
                        reply.recycle();
                    }
                    // An entry without contents fails the result and releases the request's
                    // resource before returning.
                    if (!entry.j()) {
                        result.c(new RuntimeException("No entry contents."));
                        ReleasableResource.release((ReleasableResource) cacheRequest.v);
                        return;
                    }
                    ParcelFileDescriptor.AutoCloseInputStream stream = entry.d();
                    j6 input = new j6(cacheRequest, stream);
                    // Reads one byte ahead to make sure the stream has data.
                    int read = input.read();
                    if (read == -1) {
                        throw new IOException("Unable to read from cache.");
                    }
                    // The byte read ahead is pushed back, so whoever reads the stream still
                    // receives it from the first byte.
                    input.unread(read);
                    result.a(new k6(input, entry.i(), entry.o(), entry.c(), entry.m()));
                    return;
                } catch (IOException | RemoteException e) {
                    AdsLog.logErrorThrowable("Unable to obtain a cache service instance.", e);
                    result.c(e);
                    ReleasableResource.release((ReleasableResource) cacheRequest.v);
                    return;
                }
            }
            case 11: {
                at request = (at) first;
                Throwable error = (Throwable) second;
                // The flag decides which field of the request's state is set and which label the
                // error is reported under.
                if (!((Boolean) AdsConfig.instance.flags.get(t7.r9)).booleanValue()) {
                    eg sampledState = (eg) request.v;
                    sampledState.h = Ub.a(sampledState.a);
                    ((eg) request.v).h.c("AttributionReportingSampled.registerSourceAndPingClickUrl", error);
                } else {
                    eg state = (eg) request.v;
                    state.i = Ub.f(state.a);
                    ((eg) request.v).i.c("AttributionReporting.registerSourceAndPingClickUrl", error);
                }
                ((Zt) third).a((String) fourth, null);
                return;
            }
            case 12: {
                Object value = ((ValueHolder) first).value;
                op.c((Os) second, (Js) third, (so) fourth);
                return;
            }
            case 13: {
                Context context = (Context) first;
                String adUnitId = (String) second;
                AdRequest request = (AdRequest) third;
                InterstitialCallback callback = (InterstitialCallback) fourth;
                try {
                    new T9(context, adUnitId).c(request, callback);
                    return;
                } catch (IllegalStateException e) {
                    Ub.a(context).c("InterstitialAd.load", e);
                    return;
                }
            }
            case 14: {
                TokenCollector collector = (TokenCollector) first;
                Xl source = (Xl) second;
                // The same source is collected twice, first into the third payload's deque with
                // "to" and then into the fourth's with "of".
                collector.collect(source, (ArrayDeque) third, "to");
                collector.collect(source, (ArrayDeque) fourth, "of");
                return;
            }
            case 15: {
                Context context = (Context) first;
                String adUnitId = (String) second;
                AdRequest request = (AdRequest) third;
                Im listener = (Im) fourth;
                try {
                    new Oc(context, adUnitId).b(request, listener);
                    return;
                } catch (IllegalStateException e) {
                    Ub.a(context).c("RewardedAd.load", e);
                    return;
                }
            }
            case 16: {
                SocketFuture future = (SocketFuture) first;
                // A cancelled future returns at once, so no channel is opened for it.
                if (!future.isCancelled()) {
                    future.connectCallback = (ConnectCallback) second;
                    SelectionKey selectionKey = null;
                    SocketChannel socketChannel = null;
                    try {
                        socketChannel = SocketChannel.open();
                        future.channel = socketChannel;
                        socketChannel.configureBlocking(false);
                        // Interest 8 is SelectionKey.OP_CONNECT, and attaching the future lets the
                        // event loop find it when the connect becomes ready.
                        selectionKey = socketChannel.register(((EventLoop) fourth).selectorHolder.selector, 8);
                        selectionKey.attach(future);
                        // A non-blocking connect returns at once; the connection is finished later
                        // through the selector.
                        socketChannel.connect((InetSocketAddress) third);
                        return;
                    } catch (Throwable th) {
                        // On failure the key is cancelled if it was registered, the possibly null
                        // channel is passed to c_2.c, and the future fails with the error wrapped
                        // in a RuntimeException.
                        if (selectionKey != null) {
                            selectionKey.cancel();
                        }
                        com.bumptech.glide.c_2.c(socketChannel);
                        future.complete(new RuntimeException(th), null, null);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 17: {
                SubmenuEntry entry = (SubmenuEntry) first;
                // The popup's closing flag is true only during close(false) and is reset
                // afterwards; a null entry skips this step.
                if (entry != null) {
                    DispatchHolder dispatchHolder = (DispatchHolder) fourth;
                    ((CascadingPopup) dispatchHolder.payload).closing = true;
                    entry.menu.close(false);
                    ((CascadingPopup) dispatchHolder.payload).closing = false;
                }
                MenuItem menuItem = (MenuItem) second;
                // Only an enabled item that has a submenu is performed, with the value 4; any
                // other item leads to no action.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuController) third).performItemAction(menuItem, null, 4);
                    return;
                }
                return;
            }
            case 18: {
                Context context = (Context) first;
                String adUnitId = (String) second;
                AdRequest request = (AdRequest) third;
                Im listener = (Im) fourth;
                try {
                    new Tc(context, adUnitId).b(request, listener);
                    return;
                } catch (IllegalStateException e) {
                    Ub.a(context).c("RewardedInterstitialAd.load", e);
                    return;
                }
            }
            case 19: {
                ImageLoader loader = (ImageLoader) second;
                DispatchHolder pending = loader.pending;
                String key = (String) first;
                Object current = pending.peekValue(key);
                BitmapCallback callback = (BitmapCallback) third;
                // Only the callback still registered for this key gets the result.
                if (current == callback) {
                    try {
                        FileCache fileCache = loader.storage.fileCache;
                        // Touching the index entry and setting the file's modified time both mark
                        // the cached file as just used before it is decoded.
                        File file = fileCache.getFile(key, 0);
                        String name = file.getName();
                        fileCache.index.touch(name);
                        file.setLastModified(System.currentTimeMillis());
                        Bitmap bitmap = Bitmaps.decodeFile(file, null);
                        // A failed decode becomes an exception, so the callback receives an error
                        // and the cache entry for this key is removed.
                        if (bitmap == null) {
                            throw new Exception("Bitmap failed to load");
                        }
                        BitmapInfo info = new BitmapInfo(key, "image/jpeg", bitmap, null);
                        info.loadedFrom = 2;
                        ArrayList listeners = (ArrayList) fourth;
                        // A null or empty listener list hands the decoded bitmap straight to the
                        // callback.
                        if (listeners == null) {
                            callback.onResult(null, info);
                            return;
                        }
                        Iterator iterator = listeners.iterator();
                        if (!iterator.hasNext()) {
                            callback.onResult(null, info);
                            return;
                        }
                        TypeErrors.castFailed(iterator.next());
                        throw null;
                    } catch (OutOfMemoryError e) {
                        callback.onResult(new Exception(e), null);
                    } catch (Exception e) {
                        callback.onResult(e, null);
                        try {
                            loader.storage.fileCache.remove(key);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
            default: {
                // A non-null death reason means the owner is gone, so the future is cancelled
                // instead of completed.
                String deathReason = ((LoadContext) fourth).owner.deathReason();
                LoadFuture future = (LoadFuture) first;
                if (deathReason != null) {
                    future.logger.log("context has died: ".concat(deathReason));
                    future.cancel(true);
                    return;
                }
                Exception error = (Exception) second;
                // An error in the second payload wins over the value in the third, and the future
                // is completed with exactly one of them.
                if (error != null) {
                    future.complete(error, null, null);
                    return;
                } else {
                    future.complete(null, third, null);
                    return;
                }
            }
        }
    }
}
