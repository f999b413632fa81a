/*
 * One object plays many unrelated roles, and the int kind chosen at construction decides what
 * payload holds. Each interface method casts payload to the type its role expects. Calling a
 * method that belongs to another kind's role therefore fails with a ClassCastException. The roles
 * include parsing cache-control directives, keyed lists in a Hashtable, a small pool of Scratch
 * objects, copying a stream into a file with a pooled buffer, dispatching HTTP/2 frames and
 * flow-limited data, forwarding menu and toolbar callbacks, logging profile-install results, and
 * measuring layout children. onFailure, readFrame and createDataFetcher also switch on kind
 * internally.
 */
package app.core;

import callbacks.ResultListener;

import ads.AdRequest;

import adsclient.AdsConfig;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import cache.CacheControl;
import cache.HeaderVisitor;

import callbacks.ErrorListener;
import callbacks.Listener;
import callbacks.LoadCallback;

import collect.TrackedList;

import com.google.android.gms.internal.ads.LD;
import com.google.android.gms.internal.ads.M4;
import com.google.android.gms.internal.ads.Qb;
import com.google.android.gms.internal.ads.S7;
import com.google.android.gms.internal.ads.ay;
import com.google.android.gms.internal.ads.jo;
import com.google.android.gms.internal.ads.q7;
import com.google.android.gms.internal.ads.t7;
import com.google.android.gms.internal.ads.xj;
import com.google.android.gms.internal.ads.xy;
import com.google.android.gms.internal.measurement.x_2;

import diskcache.Scratch;

import encoding.EncodeOptions;
import encoding.Encoder;

import executors.BackgroundExecutors;

import http2.ByteString;
import http2.FlowWindow;
import http2.FrameReaderImpl;
import http2.Header;
import http2.HeaderInflater;
import http2.Http2;
import http2.Reader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.DataFormatException;

import jobs.Job;

import loading.Rewinder;

import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuPosition;
import menu.PopupEntry;
import menu.PopupHelper;
import menu.PresenterCallback;
import menu.SubMenuBuilder;

import model.AssetFetcher;
import model.BoundedCache;
import model.Callback;
import model.Fetcher;
import model.HttpFetcher;
import model.Loader;
import model.Options;
import model.ResourceFetcher;
import model.SizedPool;
import model.Source;

import net.FrameReader;
import net.FrameSource;
import net.Http2Connection;
import net.Socket;

import parser.Frame;

import profile.ProgressListener;

import proxy.ConnectRequest;

import recycler.LayoutManager;
import recycler.LayoutParamsRect;
import recycler.PageListener;

import app.tasks.DispatchTask;

import widget.MenuPresenter;
import widget.MenuViewCallback;
import widget.ViewBridge;

import work.ContextRunnable;

public class DispatchHolder implements ay, Source, Loader, Encoder, Callback, Listener, MenuViewCallback, PresenterCallback, ViewBridge, MenuCallback, ErrorListener, HeaderVisitor, LoadCallback, ProgressListener, PageListener {

    // Selects which of the implemented roles this instance plays.
    public final int kind;

    /**
     * Role object shared by every method. The kind-only constructor fills it with a default, the
     * (kind, flag) constructor leaves it null, and the (payload, kind) constructor takes it from
     * the caller. Nothing checks that its type matches kind.
     */
    public Object payload;

    /**
     * Entry point that does not depend on any instance. It runs t7.a(context) first, then takes
     * the background path only when both flag checks pass.
     */
    public static void startLoad(Context context, AdRequest requestInfo, ResultListener resultListener) {
        t7.a(context);
        if (((Boolean) S7.j.t()).booleanValue()) {
            q7 flag = t7.ia;
            // The second check reads a flag from the shared AdsConfig flag map. The cast to
            // Boolean assumes the map holds a value for this key.
            if (((Boolean) AdsConfig.instance.flags.get(flag)).booleanValue()) {
                // The load runs on the background executor and this method returns at once, so
                // resultListener is called later from that thread.
                BackgroundExecutors.background.execute(new ContextRunnable(context, requestInfo, resultListener, 27));
                return;
            }
        }
        // Fallback when either flag is false: the request is started from the calling thread
        // through Qb.f.
        new Qb(context, requestInfo).f(resultListener);
    }

    /**
     * Picks a default payload per kind: 5 gets a SizedPool, 6 a BoundedCache, 10 a nested kind-6
     * holder, 29 an ArrayList, and every other kind an ArrayDeque. obtain and recycle rely on that
     * ArrayDeque. For example, kind 10 yields a holder whose payload is another DispatchHolder,
     * which createDataFetcher later wraps in a Rewinder.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.payload = new SizedPool(7);
                break;
            case 6:
                this.payload = new BoundedCache(0, 500L);
                break;
            case 10:
                this.payload = new DispatchHolder(6);
                break;
            case 29:
                this.payload = new ArrayList();
                break;
            default:
                this.payload = new ArrayDeque();
                break;
        }
    }

    /**
     * The boolean is ignored and payload stays null. The caller must assign payload before any
     * role method runs, or the first cast dereference will throw.
     */
    public DispatchHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public DispatchHolder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void applyDirective(String str, String value) {
        // Directive names are matched case-insensitively, so "Max-Age" and "max-age" behave the
        // same. Directives that are not recognised are ignored.
        boolean equalsIgnoreCase = str.equalsIgnoreCase("no-cache");
        CacheControl cacheControl = (CacheControl) this.payload;
        if (equalsIgnoreCase) {
            cacheControl.noCache = true;
        } else if (str.equalsIgnoreCase("max-age")) {
            // For example, ("max-age", "60") stores e.A("60") in maxAge. max-stale and min-fresh
            // are parsed the same way into their own fields.
            cacheControl.maxAge = com.bumptech.glide.e.A(value);
        } else if (str.equalsIgnoreCase("max-stale")) {
            cacheControl.maxStale = com.bumptech.glide.e.A(value);
        } else if (str.equalsIgnoreCase("min-fresh")) {
            cacheControl.minFresh = com.bumptech.glide.e.A(value);
        } else if (str.equalsIgnoreCase("only-if-cached")) {
            // only-if-cached sets nothing here. It only forces a null check on the payload.
            cacheControl.getClass();
        }
    }

    /**
     * Returns null when the key has no list. The method locks this holder, the same lock used by
     * removeList, putValue, putListItem and peekValue.
     */
    public synchronized ArrayList getList(String key) {
        return (ArrayList) ((Hashtable) this.payload).get(key);
    }

    /**
     * Keeps at most 10 pooled objects. A Scratch returned while the deque already holds 10 is
     * simply dropped. The lock is the deque itself, shared with obtain.
     */
    public void recycle(Scratch scratch) {
        synchronized (((ArrayDeque) this.payload)) {
            if (((ArrayDeque) this.payload).size() < 10) {
                ((ArrayDeque) this.payload).offer(scratch);
            }
        }
    }

    public synchronized ArrayList removeList(String key) {
        return (ArrayList) ((Hashtable) this.payload).remove(key);
    }

    /**
     * Creates the per-key TrackedList on first use, so the first put for a key never sees null.
     * Values go in through TrackedList.put, whereas putListItem uses add.
     */
    public synchronized void putValue(Object object, String key) {
        TrackedList trackedList = (TrackedList) ((Hashtable) this.payload).get(key);
        if (trackedList == null) {
            trackedList = new TrackedList();
            ((Hashtable) this.payload).put(key, trackedList);
        }
        trackedList.put(object);
    }

    @Override
    public void onFailure(Exception exc) {
        // Kind 17 reports to a proxy connect callback. Every other kind hands the error to f_2.d,
        // with payload as the ErrorListener.
        switch (this.kind) {
            case 17: {
                x_2 proxyState = (x_2) this.payload;
                // A null exception on a closed socket becomes an IOException, so the callback gets
                // an error in that case. With an open socket, exc is passed through unchanged,
                // even if it is null. The socket is passed along either way.
                Exception error = !((Socket) proxyState.t_3).isOpen() && exc == null
                        ? new IOException("socket closed before proxy connect response") : exc;
                ((ConnectRequest) proxyState.u).callback.onConnectCompleted(error, (Socket) proxyState.t_3);
                return;
            }
            default:
                com.bumptech.glide.f_2.d((ErrorListener) this.payload, exc);
                return;
        }
    }

    @Override
    public boolean writeStreamToFile(Object data, File file, EncodeOptions encodeOptions) {
        InputStream inputStream = (InputStream) data;
        jo arrayPool = (jo) this.payload;
        // Borrows a 64 KiB byte array from the pool in payload. The finally block gives it back
        // through h, whether the copy succeeded or failed.
        byte[] buffer = (byte[]) arrayPool.d(65536, byte[].class);
        boolean success = false;
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                // Copies until read returns -1. A short read only writes the bytes actually read
                // (0..read).
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Success is set only after the explicit close succeeds. A failing close is treated
            // like a failed write, and the method returns false.
            fileOutputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so failures are logged only when debug logging is enabled for
            // the tag. The method then returns false instead of throwing. The input stream is
            // never closed here.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    // The second close after a successful copy, or the first close after a
                    // failure, is allowed to fail silently.
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            arrayPool.h(buffer);
        }
        return success;
    }

    public ArrayList readCompressedHeaders(FrameReader frameReader, int length) {
        try {
            // Reads exactly length compressed bytes from the frame and feeds them to the inflater
            // held in payload.
            byte[] compressed = new byte[length];
            frameReader.getClass();
            frameReader.readBytes(length, compressed);
            HeaderInflater headerInflater = (HeaderInflater) this.payload;
            headerInflater.setInput(compressed);
            FrameReader inflated = new FrameReader();
            // Big-endian order makes each readInt decode a 4-byte network-order length or count
            // prefix.
            inflated.order = ByteOrder.BIG_ENDIAN;
            // Inflates into fresh 8192-byte buffers until the inflater asks for more input. Each
            // buffer's limit is set to the number of bytes produced, so only real output is
            // appended.
            while (!headerInflater.needsInput()) {
                ByteBuffer buffer = FrameReader.obtain(8192);
                try {
                    ((Buffer) buffer).limit(headerInflater.inflate(buffer.array()));
                    inflated.add(buffer);
                } catch (DataFormatException e) {
                    throw new IOException(e);
                }
            }
            int count = inflated.readInt();
            // Every header needs at least two 4-byte length prefixes, so each one costs at least 8
            // bytes. With 40 bytes left after the count, at most 5 headers are accepted, and a
            // count of 6 is rejected. Negative counts are rejected too.
            if (count < 0 || count > inflated.remaining / 8) {
                throw new IOException("header count out of range: " + count);
            }
            ArrayList arrayList = new ArrayList(count);
            for (int index = 0; index < count; index++) {
                int nameLength = inflated.readInt();
                checkBlockLength(nameLength, inflated);
                byte[] nameBytes = new byte[nameLength];
                inflated.readBytes(nameLength, nameBytes);
                // Header names are lowercased, while values are kept byte-for-byte.
                ByteString name = ByteString.of(nameBytes).toLowercase();
                int valueLength = inflated.readInt();
                checkBlockLength(valueLength, inflated);
                byte[] valueBytes = new byte[valueLength];
                inflated.readBytes(valueLength, valueBytes);
                ByteString value = ByteString.of(valueBytes);
                // An empty name is only rejected after its value has been read. The whole block
                // fails, and no partial list is returned.
                if (name.data.length == 0) {
                    throw new IOException("name.size == 0");
                }
                arrayList.add(new Header(name, value));
            }
            return arrayList;
        } catch (Throwable th) {
            // The catch covers IOException from truncated or corrupt input and DataFormatException
            // wrapped as IOException. Each such error leaves this method unchanged, even though
            // the signature declares no checked exception.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Calls getList while already holding this lock, which Java allows because monitors are
     * reentrant. Because a TrackedList is stored in an ArrayList variable, it is also an ArrayList
     * and passes getList's cast later.
     */
    public synchronized void putListItem(Object object, String key) {
        ArrayList list = getList(key);
        if (list == null) {
            list = new TrackedList();
            ((Hashtable) this.payload).put(key, list);
        }
        list.add(object);
    }

    /**
     * Page events are not acted on by this holder.
     */
    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void y(Throwable th) {
        // Hands the throwable's message, which may be null, to u1 on the payload, wrapped in an
        // xy. The call holds the payload's own lock.
        LD target = (xj) this.payload;
        String message = th.getMessage();
        synchronized (target) {
            target.u1(new xy(message, 8));
        }
    }

    @Override
    public void onInstallResult(int i, Serializable serializable) {
        String str;
        // Codes 9 and any unlisted code map to an empty message, so they still log but with a
        // blank text.
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // For codes 6 to 8 the caller's Serializable is cast to Throwable and logged as an error.
        // Those callers must pass a Throwable or null, or the cast throws before the result code
        // is set.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.payload).setResultCode(i);
    }

    @Override
    public void onMenuClosed(MenuBuilder menuBuilder, boolean closeAll) {
        // Closing a submenu also closes the root of its parent menu without the close-all flag.
        // The presenter's callback, if any, is then told about the original menu.
        if (menuBuilder instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menuBuilder).parentMenu.getRootMenu().close(false);
        }
        PresenterCallback presenterCallback = ((MenuPresenter) this.payload).callback;
        if (presenterCallback != null) {
            presenterCallback.onMenuClosed(menuBuilder, closeAll);
        }
    }

    @Override
    public void readFrame(FrameSource frameSource, FrameReader reader) {
        short padding = 0;
        boolean endStream = true;
        // Kind 21 decodes one frame payload using the header fields already stored in the
        // FrameReaderImpl. Kind 22 delivers data within a flow window. Every other kind just moves
        // all bytes into the FrameReader in payload.
        switch (this.kind) {
            case 21: {
                FrameReaderImpl frameReaderImpl = (FrameReaderImpl) this.payload;
                byte type = frameReaderImpl.type;
                Reader handler = frameReaderImpl.handler;
                try {
                    switch (type) {
                        // Type 0 is a data frame. Flag bit 1 marks the end of the stream, bit 32
                        // is refused as a protocol error, and bit 8 means a one-byte pad length
                        // comes first. The pad bytes follow the data and are skipped after the
                        // handler has read its part.
                        case 0: {
                            short length = frameReaderImpl.length;
                            byte flags = frameReaderImpl.flags;
                            int streamId = frameReaderImpl.streamId;
                            if ((flags & 1) == 0) {
                                endStream = false;
                            }
                            if ((flags & 32) != 0) {
                                Http2.fail("PROTOCOL_ERROR: FLAG_COMPRESSED without SETTINGS_COMPRESS_DATA");
                                throw null;
                            }
                            if ((flags & 8) != 0) {
                                padding = (short) (reader.readByte() & 255);
                            }
                            Http2.checkedLength(length, flags, padding);
                            handler.onData(endStream, streamId, reader);
                            reader.readBytes(padding, null);
                            break;
                        }
                        // Type 1 is a headers frame and needs a nonzero stream. With flag 32, five
                        // priority bytes (a 4-byte int and 1 byte) are consumed and discarded, so
                        // length drops by 5 before checkedLength. The type is stored as
                        // continuationType so later continuation frames can join this header
                        // block.
                        case 1: {
                            short length = frameReaderImpl.length;
                            byte flags = frameReaderImpl.flags;
                            int streamId = frameReaderImpl.streamId;
                            if (streamId == 0) {
                                Http2.fail("PROTOCOL_ERROR: TYPE_HEADERS streamId == 0");
                                throw null;
                            }
                            if ((flags & 8) != 0) {
                                padding = (short) (reader.readByte() & 255);
                            }
                            if ((flags & 32) != 0) {
                                reader.readInt();
                                reader.readByte();
                                handler.getClass();
                                length = (short) (length - 5);
                            }
                            Http2.checkedLength(length, flags, padding);
                            frameReaderImpl.continuationType = frameReaderImpl.type;
                            frameReaderImpl.readHeaderBlock(reader, padding, flags, streamId);
                            break;
                        }
                        // Type 2 carries only 5 priority bytes on a nonzero stream. Any other
                        // length or stream 0 fails, and valid fields are read and then ignored.
                        case 2: {
                            short length = frameReaderImpl.length;
                            int streamId = frameReaderImpl.streamId;
                            if (length != 5) {
                                Http2.fail("TYPE_PRIORITY length: %d != 5", Short.valueOf(length));
                                throw null;
                            }
                            if (streamId == 0) {
                                Http2.fail("TYPE_PRIORITY streamId == 0");
                                throw null;
                            }
                            reader.readInt();
                            reader.readByte();
                            handler.getClass();
                            break;
                        }
                        case 3:
                            FrameReaderImpl.readRstStream(frameReaderImpl, reader, frameReaderImpl.length, frameReaderImpl.streamId);
                            break;
                        case 4:
                            FrameReaderImpl.readSettings(frameReaderImpl, reader, frameReaderImpl.length, frameReaderImpl.flags, frameReaderImpl.streamId);
                            break;
                        // Type 5 is a push promise. Its 4-byte promised stream id is read and
                        // dropped, so 4 is taken off the length before the padding check.
                        case 5: {
                            int length = frameReaderImpl.length;
                            byte flags = frameReaderImpl.flags;
                            int streamId = frameReaderImpl.streamId;
                            if (streamId == 0) {
                                Http2.fail("PROTOCOL_ERROR: TYPE_PUSH_PROMISE streamId == 0");
                                throw null;
                            }
                            if ((flags & 8) != 0) {
                                padding = (short) (reader.readByte() & 255);
                            }
                            reader.readInt();
                            Http2.checkedLength((short) (length - 4), flags, padding);
                            frameReaderImpl.continuationType = (byte) 5;
                            frameReaderImpl.readHeaderBlock(reader, padding, flags, streamId);
                            break;
                        }
                        case 6:
                            FrameReaderImpl.readPing(frameReaderImpl, reader, frameReaderImpl.length, frameReaderImpl.flags, frameReaderImpl.streamId);
                            break;
                        case 7:
                            FrameReaderImpl.readGoAway(frameReaderImpl, reader, frameReaderImpl.length, frameReaderImpl.streamId);
                            break;
                        case 8:
                            FrameReaderImpl.readWindowUpdate(frameReaderImpl, reader, frameReaderImpl.length, frameReaderImpl.streamId);
                            break;
                        // Type 9 continues a header block. It is only valid on the stream stored
                        // in continuationStreamId, and it is read with no padding.
                        case 9: {
                            byte flags = frameReaderImpl.flags;
                            int streamId = frameReaderImpl.streamId;
                            if (streamId != frameReaderImpl.continuationStreamId) {
                                throw new IOException("continuation stream id mismatch");
                            }
                            frameReaderImpl.readHeaderBlock(reader, (short) 0, flags, streamId);
                            break;
                        }
                        // Unknown frame types are discarded by recycling the reader.
                        default:
                            reader.recycle();
                            break;
                    }
                    // Request the next 8-byte frame header.
                    FrameSource source = frameReaderImpl.source;
                    // Re-arming the source is the step that keeps the read loop going. Without it
                    // no further frames would arrive. It runs only after a frame was handled
                    // without an IOException.
                    Frame frame = frameReaderImpl.frame;
                    source.read(frame);
                    frame.length = 8;
                    frame.callback = frameReaderImpl.headerCallback;
                    ((FrameReader) frame.buffer).recycle();
                    return;
                } catch (IOException e) {
                    // After an error the next header read is not requested, so reading on this
                    // connection stops here.
                    frameReaderImpl.handler.onError(e);
                    return;
                }
            }
            case 22: {
                int available = reader.remaining;
                FlowWindow flowWindow = (FlowWindow) this.payload;
                // At most the remaining window is delivered. For example, with 100 bytes available
                // and a window of 30, 30 bytes are moved into pending and pending is sent. The
                // window drops to 0 and finish runs, while the other 70 bytes stay in the original
                // reader.
                int min = Math.min(available, flowWindow.remaining);
                if (min < reader.remaining) {
                    reader.transferTo(flowWindow.pending, min);
                    reader = flowWindow.pending;
                }
                flowWindow.remaining -= min;
                // The end-of-stream flag is set only when the window is fully used and the window
                // was already marked finished.
                if (flowWindow.remaining != 0 || !flowWindow.finished) {
                    endStream = false;
                }
                flowWindow.writer.onData(endStream, flowWindow.streamId, reader);
                if (flowWindow.remaining == 0) {
                    flowWindow.finish();
                    return;
                }
                return;
            }
            default:
                reader.transferAllTo((FrameReader) this.payload);
                return;
        }
    }

    /**
     * Returns null when the key has no list, and otherwise the list's peek result, without
     * removing anything.
     */
    public synchronized Object peekValue(String key) {
        TrackedList trackedList = (TrackedList) ((Hashtable) this.payload).get(key);
        if (trackedList == null) {
            return null;
        }
        return trackedList.peek();
    }

    @Override
    public void cancelScheduled(MenuBuilder menuBuilder, MenuPosition menuItemPosition) {
        PopupHelper popupHelper = (PopupHelper) this.payload;
        // Uses the menu as the message token, which matches the token posted by
        // scheduleDelayedCallback. Only that menu's pending task is removed.
        popupHelper.handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public View getChildAt(int index) {
        return ((LayoutManager) this.payload).getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return ((LayoutManager) this.payload).getChildCount();
    }

    @Override
    public int getViewTopMargin(View view) {
        // The same layout params object is read twice, once as margins and once for its decoration
        // insets, so the view must use LayoutParamsRect.
        ViewGroup.MarginLayoutParams marginLayoutParams = (LayoutParamsRect) view.getLayoutParams();
        ((LayoutManager) this.payload).getClass();
        // Example: top 100, decoration inset 4, top margin 8 gives 88, the outer top edge
        // including decoration and margin.
        return view.getTop() - ((LayoutParamsRect) view.getLayoutParams()).decorInsets.top - marginLayoutParams.topMargin;
    }

    @Override
    public int getViewBottomMargin(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (LayoutParamsRect) view.getLayoutParams();
        ((LayoutManager) this.payload).getClass();
        // Example: bottom 200, decoration inset 4, bottom margin 8 gives 212.
        return view.getBottom() + ((LayoutParamsRect) view.getLayoutParams()).decorInsets.bottom + marginLayoutParams.bottomMargin;
    }

    @Override
    public boolean shouldCloseMenu(MenuBuilder menuBuilder) {
        // The presenter's own root menu is never closed through this path. Any other menu is cast
        // to SubMenuBuilder, so it must be one.
        if (menuBuilder != ((MenuPresenter) this.payload).menu) {
            ((SubMenuBuilder) menuBuilder).item.getClass();
            this.payload.getClass();
            PresenterCallback presenterCallback = ((MenuPresenter) this.payload).callback;
            // Returns false when no callback is registered.
            return presenterCallback != null && presenterCallback.shouldCloseMenu(menuBuilder);
        }
        return false;
    }

    /**
     * Polls under the deque lock but builds a new Scratch outside it when the pool is empty. This
     * method never returns null.
     */
    public Scratch obtain() {
        Scratch scratch;
        synchronized (((ArrayDeque) this.payload)) {
            scratch = (Scratch) ((ArrayDeque) this.payload).poll();
        }
        if (scratch == null) {
            scratch = new Scratch();
        }
        return scratch;
    }

    @Override
    public void forwardStart() {
        // Forwards only when the connection has a listener. Otherwise the event is dropped.
        Listener listener = ((Http2Connection) this.payload).listener;
        if (listener != null) {
            listener.forwardStart();
        }
    }

    @Override
    public void scheduleDelayedCallback(MenuBuilder menuBuilder, MenuPosition menuItemPosition) {
        PopupHelper popupHelper = (PopupHelper) this.payload;
        // A null token clears every pending callback on the handler, not just this menu's.
        popupHelper.handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popupHelper.entries;
        int size = arrayList.size();
        int index = 0;
        while (true) {
            // A linear search finds this menu among the popup entries. A menu that is not listed
            // leaves nothing scheduled, after the earlier clear.
            if (index >= size) {
                index = -1;
                break;
            } else if (menuBuilder == ((PopupEntry) arrayList.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        // For entries [A, B], hovering in A passes B to the task, and hovering in B passes null
        // because B is the last entry.
        PopupEntry popupEntry = nextIndex < arrayList.size() ? (PopupEntry) arrayList.get(nextIndex) : null;
        DispatchTask dispatchTask = new DispatchTask(this, popupEntry, menuItemPosition, menuBuilder, 17, false);
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        // The task runs 200 ms later in uptime, tokened by the menu so cancelScheduled can
        // withdraw it.
        popupHelper.handler.postAtTime(dispatchTask, menuBuilder, uptimeMillis);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void i(Object obj) {
        // obj must be a Job. It is wrapped as an M4 and passed to u1 while holding the payload's
        // lock, in the same way as y.
        LD target = (xj) this.payload;
        Job job = (Job) obj;
        synchronized (target) {
            target.u1(new M4(job, 27));
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Delegates to the toolbar's j0 callback and reports false when none is set.
        MenuCallback menuCallback = ((Toolbar) this.payload).j0;
        return menuCallback != null && menuCallback.onMenuItemSelected(menuBuilder, menuItem);
    }

    @Override
    public com.bumptech.glide.load.data.e createUriFetcher(Uri uri) {
        // payload must be a ContentResolver for this role.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.payload, uri, 1);
    }

    @Override
    public com.bumptech.glide.load.data.e createAssetFetcher(AssetManager assetManager, String str) {
        // Does not touch payload, so it works for any kind.
        return new com.bumptech.glide.load.data.k_2(assetManager, str, 0);
    }

    @Override
    public Fetcher createDataFetcher(Options options) {
        // Options are ignored. Kind 4 needs an AssetManager payload, kind 5 the SizedPool its
        // constructor made, and kind 8 passes this holder itself. Any other kind expects a
        // DispatchHolder payload, as kind 10 has.
        int i = this.kind;
        if (i != 4) {
            if (i != 5) {
                return i != 8 ? new Rewinder((DispatchHolder) this.payload) : new HttpFetcher(this);
            }
            return new ResourceFetcher((SizedPool) this.payload, 1);
        }
        return new AssetFetcher((AssetManager) this.payload, 0, this);
    }

    @Override
    public int getScrollRange() {
        LayoutManager layoutManager = (LayoutManager) this.payload;
        // Example: height 800 with bottom padding 16 gives 784.
        return layoutManager.height - layoutManager.getPaddingBottom();
    }

    @Override
    public void onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        Toolbar toolbar = (Toolbar) this.payload;
        MenuPresenter menuPresenter = toolbar.s.L;
        // Providers are notified only when no overflow menu is showing, or when there is no
        // presenter. Iterating a CopyOnWriteArrayList walks a snapshot, so concurrent changes do
        // not break the loop.
        if (menuPresenter == null || !menuPresenter.isOverflowShowing()) {
            for (androidx.fragment.app.z_2 provider : (CopyOnWriteArrayList<androidx.fragment.app.z_2>) toolbar.b0.payload) {
                provider.a.s();
            }
        }
        MenuCallback menuCallback = toolbar.j0;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menuBuilder);
        }
    }

    // Ensures a length prefix fits within the bytes still available in the header block.
    private static void checkBlockLength(int length, FrameReader source) throws IOException {
        // Example: with 6 bytes left, a prefix of 10 is rejected, and a negative prefix is
        // rejected before any array is allocated.
        if (length < 0 || length > source.remaining) {
            throw new IOException("header block length out of range: " + length);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrowUnchecked(th).
        throw (T) thrown;
    }
}
