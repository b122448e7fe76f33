/*
 * One object stands in for many unrelated callback interfaces, and each method casts target to the
 * type that callback expects before forwarding to it. Only onTaskComplete and execute read kind to
 * choose a branch; every other method ignores it. sendRequest posts a gzipped JSON batch over
 * HttpURLConnection and folds the outcome into a status, redirect and delay result. execute runs
 * database work inside SQLite transactions. The creator must pair target with the interface and
 * kind actually invoked, or the cast throws ClassCastException.
 */
package com.capacitorjs.plugins.pushnotifications;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import backend.HttpBackend;

import batch.LogBatch;
import batch.LogResponse;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.getcapacitor.PluginCall;
import com.getcapacitor.plugin.SystemBars;
import com.google.android.gms.internal.auth.p1_2;

import components.ComponentFactory;

import conditions.FlagCondition;

import content.PlatformContentBuilder;

import ee.forgr.capacitor.social.login.FacebookProvider;
import ee.forgr.capacitor.social.login.GoogleProvider;

import encoding.EncodingException;

import events.EventContext;

import functions.StoreQuery;

import inputcontent.ContentInfoWrapper;

import inputmethod.InputContent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.EncoderConfig;
import json.JsonObjectWriter;

import messaging.Holder;
import messaging.IntentTracker;
import messaging.PendingWork;

import metrics.DropReason;
import metrics.MetricsReport;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import org.json.JSONObject;

import readers.RowCallback;

import scheduling.UploadTask;

import signin.ResultHandler;

import state.FlagPair;

import store.EventDatabase;

import sync.GuardedWork;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.TaskResult;

import view.CompatContentBuilder;
import view.ContentBuilder;
import view.InsetsInfo;
import view.InsetsListener;
import view.ViewContent;

import widget.ContentEditText;

/**
 * Shared callback that forwards to {@code target}; where several behaviours share one method,
 * {@code kind} selects which one runs.
 */
public final class b_2 implements CompleteListener, LoginClient.OnCompletedListener, ImageRequest.Callback, InsetsListener,
        GraphRequest.GraphJSONObjectCallback, FailureListener, ComponentFactory, EventListener.Factory, GuardedWork,
        FlagCondition, FileDownloadTask.Callback {
    /**
     * Branch selector: onTaskComplete handles 0, 17 and 18, and execute handles 10, 11 and 12; any
     * other value falls through to each method's default branch.
     */
    public final int kind;
    /**
     * Has no fixed type; each method casts it on entry, so its runtime type must match the
     * callback being used.
     */
    public final Object target;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean isAnySet() {
        // True when either flag is set; false only when both are false.
        FlagPair flags = (FlagPair) this.target;
        return flags.first || flags.second;
    }

    /**
     * Returns a result of status code, redirect URL and next-request delay. Connect or DNS
     * failures map to 500 and body-writing failures map to 400, but an IOException raised while
     * reading the response still propagates to the caller.
     */
    public p1_2 sendRequest(androidx.emoji2.text.s_2 request) throws IOException {
        HttpBackend backend = (HttpBackend) this.target;
        URL url = (URL) request.d;
        // The read timeout comes from the backend, while the connect timeout below is fixed at
        // 30000 ms (30 s).
        int i = backend.readTimeout;
        String str = "CctTransportBackend";
        String z = android.support.v4.media.session.a_2.z(str);
        // The URL is only formatted when that tag logs at info.
        if (Log.isLoggable(z, Log.INFO)) {
            Log.i(z, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(i);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here, so a 301, 302 or 307 reaches the caller together with
        // its Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str2 = (String) request.f;
        // The key header is sent only when the request carries one; a null key leaves it off.
        if (str2 != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str2);
        }
        // Only opening the connection and encoding the body map to the 500 / 400 results.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            PlatformContentBuilder encoderHolder = backend.encoder;
            LogBatch batch = (LogBatch) request.e;
            // The writer buffers characters on top of the gzip stream. The gzip trailer is written
            // only when try-with-resources closes that stream, which happens before the response
            // code is read.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            EncoderConfig config = (EncoderConfig) encoderHolder.delegate;
            JsonObjectWriter jsonObjectWriter = new JsonObjectWriter(writer, config.objectEncoders,
                    config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            jsonObjectWriter.add(batch);
            jsonObjectWriter.finish();
            // The writer itself is never closed, so without this flush the buffered JSON would
            // never reach the gzip stream.
            jsonObjectWriter.out.flush();
        } catch (ConnectException | UnknownHostException e) {
            android.support.v4.media.session.a_2.u("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new p1_2(500, null, 0);
        } catch (EncodingException | IOException e2) {
            android.support.v4.media.session.a_2.u("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new p1_2(400, null, 0);
        }
        // The request completes here; any IOException from this point on is thrown rather than
        // mapped to a status.
        int responseCode = httpURLConnection.getResponseCode();
        z = android.support.v4.media.session.a_2.z(str);
        if (Log.isLoggable(z, Log.INFO)) {
            Log.i(z, String.format("Status Code: %d", responseCode));
        }
        String headerField = httpURLConnection.getHeaderField("Content-Type");
        android.support.v4.media.session.a_2.r(headerField, str, "Content-Type: %s");
        String headerField2 = httpURLConnection.getHeaderField("Content-Encoding");
        android.support.v4.media.session.a_2.r(headerField2, str, "Content-Encoding: %s");
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // new URL throws MalformedURLException, itself an IOException, when the Location
            // header is missing or unparseable.
            return new p1_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0);
        } else if (responseCode != 200) {
            return new p1_2(responseCode, null, 0);
        } else {
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                // The delay field comes from the parsed response body; the connection is not
                // explicitly disconnected.
                return new p1_2(responseCode, null,
                        LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis);
            }
        }
    }

    @Override
    public InsetsInfo onApplyInsets(View view, InsetsInfo insets) {
        // Forwards to SystemBars with the bars object held in target.
        return SystemBars.g((SystemBars) this.target, view, insets);
    }

    @Override
    public EventListener create(Call call) {
        // Wraps the target listener for each new call by way of Util.
        return Util.a((EventListener) this.target, call);
    }

    @Override
    public void onTaskComplete(TaskResult task) {
        // The default branch covers every kind other than 0, 17 and 18. It treats target as a
        // ScheduledFuture and cancels it without interrupting a running task.
        switch (this.kind) {
            case 0:
                PushNotificationsPlugin.c((PushNotificationsPlugin) this.target, task);
                return;
            case 17:
                IntentTracker.complete((Intent) this.target);
                return;
            case 18:
                ((PendingWork) this.target).completion.setResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public Object provide(Holder holder) {
        // Ignores the holder and always hands back the same target object.
        return this.target;
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 10: {
                // Kind 10 reads every row of the dropped-events table inside a transaction. It
                // passes a fresh map and holder (label set to "") to a row callback of kind 3, and
                // whatever withCursor returns is cast to the report.
                EventDatabase eventDatabase = (EventDatabase) this.target;
                Holder holder = new Holder();
                holder.first = null;
                holder.second = new ArrayList();
                holder.third = null;
                holder.label = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase db = eventDatabase.getDatabase();
                db.beginTransaction();
                MetricsReport report;
                try {
                    report = (MetricsReport) EventDatabase.withCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowCallback(eventDatabase, hashMap, holder, 3));
                    db.setTransactionSuccessful();
                } finally {
                    // Ending without setTransactionSuccessful rolls the transaction back, so an
                    // exception leaves the database unchanged.
                    db.endTransaction();
                }
                return report;
            }
            case 11: {
                EventDatabase eventDatabase = (EventDatabase) this.target;
                // Example: a clock time of 1,000,000 ms and a max age of 600,000 ms give a cutoff
                // of 400,000, so events stamped below 400,000 are counted and then deleted.
                long cutoff = eventDatabase.clock.getTime() - eventDatabase.config.maxAgeMillis;
                SQLiteDatabase db = eventDatabase.getDatabase();
                db.beginTransaction();
                int deleted;
                try {
                    String[] strArr = new String[]{String.valueOf(cutoff)};
                    // Counts grouped per transport are recorded as MESSAGE_TOO_OLD drops before
                    // the delete. Because both statements share strArr in one transaction, the
                    // recorded count matches the rows removed.
                    Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        while (cursor.moveToNext()) {
                            eventDatabase.recordDroppedEvents(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                    } finally {
                        cursor.close();
                    }
                    deleted = db.delete("events", "timestamp_ms < ?", strArr);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Returns the number of deleted rows, boxed as an Integer.
                return deleted;
            }
            case 12: {
                // Kind 12 expects an UploadTask as target and works on its store.
                EventDatabase eventDatabase = (EventDatabase) ((UploadTask) this.target).store;
                SQLiteDatabase db = eventDatabase.getDatabase();
                db.beginTransaction();
                try {
                    // Clearing the drop counts and stamping the upload time share one transaction,
                    // so they commit or roll back together.
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current time is concatenated into the SQL as a plain number.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventDatabase.clock.getTime()).execute();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }
            default: {
                // Holder.first must be the event database and holder.second the object whose t
                // method receives each event context, with arguments 1 and false.
                Holder holder = (Holder) this.target;
                for (EventContext eventContext : (Iterable<EventContext>) ((EventDatabase) holder.first).runInTransaction(new StoreQuery(14))) {
                    ((androidx.emoji2.text.s_2) holder.second).t(eventContext, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Returns false if the read-permission request fails. Otherwise it returns true only when
     * receiveContent returns null.
     */
    public boolean commitContent(ContentInfoWrapper wrapper, int i, Bundle bundle) {
        ContentBuilder builder;
        Bundle bundle2 = bundle;
        ContentEditText editText = (ContentEditText) this.target;
        String str = "InputConnectionCompat";
        String str2 = "androidx.core.view.extra.INPUT_CONTENT_INFO";
        // The permission request and the extra bundle entry happen only on API 25 and above when
        // the read-permission flag bit is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (i & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContent) wrapper.impl).requestPermission();
            } catch (Exception e) {
                Log.w(str, "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContent) wrapper.impl).getInputContentInfo();
            // A null bundle is replaced by a new one, and a non-null bundle is copied so the
            // caller's bundle is never modified.
            if (bundle2 == null) {
                bundle2 = new Bundle();
            } else {
                bundle2 = new Bundle(bundle2);
            }
            bundle2.putParcelable(str2, parcelable);
        }
        InputContent inputContent = (InputContent) wrapper.impl;
        ClipData clipData = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        // API 31 and above use the platform builder, while older versions set clip and source
        // directly on the compat builder; both use source 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new PlatformContentBuilder(clipData, 2);
        } else {
            CompatContentBuilder compatBuilder = new CompatContentBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle2);
        return ViewContent.receiveContent(editText, builder.build()) == null;
    }

    @Override
    public void onFailure(Exception exc) {
        // Forwards a failed task's exception to GoogleProvider along with the result handler in
        // target.
        GoogleProvider.b((ResultHandler) this.target, exc);
    }

    @Override
    public void onComplete(File file) {
        // Passes the downloaded file and the list held in target to the model manager's handler.
        ModelManager.TaskHandler.Companion.b((List) this.target, file);
    }

    @Override
    public void onCompleted(ImageResponse imageResponse) {
        // Forwards the image response to the profile picture view held in target.
        ProfilePictureView.a((ProfilePictureView) this.target, imageResponse);
    }

    @Override
    public void onCompleted(LoginClient.Result result) {
        // Forwards the login result to the fragment held in target.
        LoginFragment.j((LoginFragment) this.target, result);
    }

    @Override
    public void onCompleted(JSONObject jSONObject, GraphResponse graphResponse) {
        // Forwards the Graph response and JSON to FacebookProvider together with the plugin call
        // held in target.
        FacebookProvider.c((PluginCall) this.target, jSONObject, graphResponse);
    }
}
