/*
 * Exchanges small JSON control messages with remote users (key-frame requests and mute, camera and
 * mode status), acknowledges them, and applies incoming status updates to per-user state,
 * reporting real changes through a Listener. The public methods are synchronized and only check
 * the running flag before queuing their work on a single-thread executor. Serial numbering, the
 * pending and status maps, the timer and the listener are therefore used in queue order on that
 * one thread. start must be called before sendMessage or handleResponse accept work. Messages with
 * a timeout wait in pendingMessages, and a timer resends them until every target has acked or
 * their retries run out.
 */
package com.netease.nrtc.engine.core;

import com.netease.nrtc.base.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class Signalling {
    /**
     * Reflects only the calls made so far; work queued before a start or shutdown can still run
     * after the flag changes.
     */
    private boolean running = false;
    /**
     * Kept so that start can restore the listener after shutdown has set it to null.
     */
    private final Listener initialListener;
    Listener listener;
    /**
     * Created on the executor by start; transmit schedules every timeout task on it.
     */
    Timer timer;
    /**
     * Only incremented on the executor thread, so serials start at 0 and rise in the order
     * messages were queued.
     */
    long serial = 0;
    /**
     * Keyed by serial; an entry is removed when its last target acks or when its timeout is
     * handled.
     */
    ConcurrentHashMap<Long, TimeoutTask> pendingMessages = new ConcurrentHashMap<>();
    /**
     * A plain HashMap is enough because only executor tasks read or write it.
     */
    Map<Long, SyncStatus> syncStatuses = new HashMap<>();
    final Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable r) {
            return new Thread(r, "nrtc_signalling");
        }
    });

    /**
     * The constructor arguments are the wire tag, the ack timeout in milliseconds (0 means no ack
     * is awaited), the resend count and the broadcast flag; for example, SYNC_AUDIO_MUTE waits 300
     * ms and resends up to 5 times, so it is sent at most 6 times.
     */
    public enum SignalType {
        REQ_VIDEO_KEY_FRAME(1, 0, 0, false, false),
        SYNC_AUDIO_MUTE(2, 300, 5, true, true),
        SYNC_VIDEO_CAMERA(3, 300, 10, true, true),
        SYNC_MODE(4, 300, 10, true, true),
        SYNC_ALL_STATUS(10, 300, 10, false, true),
        ACK(100, 0, 0, false, false);

        public int mTag;
        public int mTimeout;
        public int mRetry;
        public boolean mBroadcast;
        public boolean mStateful;

        SignalType(int tag, int timeout, int retry, boolean broadcast, boolean stateful) {
            this.mTag = tag;
            this.mTimeout = timeout;
            this.mRetry = retry;
            this.mBroadcast = broadcast;
            this.mStateful = stateful;
        }
    }

    /**
     * Called on the executor thread; onSendMessage gets user 0 for a broadcast.
     */
    public interface Listener {
        void onVideoKeyFrameRequested(long user);

        void onVideoCameraChanged(long user, boolean enabled);

        void onAudioMuteChanged(long user, boolean enabled);

        void onModeChanged(long user, int rtcMode);

        void onSendMessage(String message, long user);
    }

    public Signalling(Listener listener) {
        this.initialListener = listener;
        this.listener = listener;
    }

    /**
     * Builds {"c":tag,"v":{"serial":n,...}}; for example, SYNC_AUDIO_MUTE with serial 7 and mute
     * true gives c 2 with v {serial 7, mute true}. The three single-field tags need a non-null
     * status. It returns null if the JSON fails to build.
     */
    private static String buildMessage(Message in) {
        try {
            JSONObject message = new JSONObject();
            message.put("c", in.tag);
            JSONObject value = new JSONObject();
            value.put("serial", in.serial);
            if (in.tag == SignalType.SYNC_AUDIO_MUTE.mTag) {
                value.put("mute", in.status.mute);
            }
            if (in.tag == SignalType.SYNC_VIDEO_CAMERA.mTag) {
                value.put("camera", in.status.camera);
            }
            if (in.tag == SignalType.SYNC_MODE.mTag) {
                value.put("mode", in.status.mode);
            }
            // In a full sync, null fields are left out, so the receiver updates only the fields
            // that are present.
            if (in.tag == SignalType.SYNC_ALL_STATUS.mTag) {
                if (in.status.mute != null) {
                    value.put("mute", in.status.mute);
                }
                if (in.status.camera != null) {
                    value.put("camera", in.status.camera);
                }
                if (in.status.mode != null) {
                    value.put("mode", in.status.mode);
                }
                if (in.status.record != null) {
                    value.put("record", in.status.record);
                }
            }
            message.put("v", value);
            return message.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing "v" or a failed parse leaves serial at 0 and status null. If "c" is absent the tag
     * stays 0, which matches no SignalType.
     */
    static Message parseMessage(String schema) {
        Message out = new Message();
        try {
            JSONObject message = new JSONObject(schema);
            out.tag = message.getInt("c");
            if (message.isNull("v")) {
                return out;
            }
            long serial = 0;
            SyncStatus status = new SyncStatus();
            JSONObject value = message.getJSONObject("v");
            if (!value.isNull("serial")) {
                serial = value.getLong("serial");
            }
            if (out.tag == SignalType.SYNC_AUDIO_MUTE.mTag) {
                status.mute = value.getBoolean("mute");
            }
            if (out.tag == SignalType.SYNC_VIDEO_CAMERA.mTag) {
                status.camera = value.getBoolean("camera");
            }
            if (out.tag == SignalType.SYNC_MODE.mTag) {
                status.mode = value.getInt("mode");
            }
            // Each field is read on its own, so a missing one stays null and handleResponse skips
            // that field.
            if (out.tag == SignalType.SYNC_ALL_STATUS.mTag) {
                try {
                    status.mute = value.getBoolean("mute");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    status.camera = value.getBoolean("camera");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    status.mode = value.getInt("mode");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    status.record = value.getBoolean("record");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            out.serial = serial;
            out.status = status;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * The reset is queued, so it runs after any queued shutdown cleanup; running is set at once so
     * that later calls are accepted and their tasks run after the reset.
     */
    public synchronized void start() {
        Trace.a("RtcSignalling", "start");
        if (!running) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    timer = new Timer("nrtc_signalling_timer");
                    listener = initialListener;
                    pendingMessages.clear();
                    syncStatuses.clear();
                }
            });
            running = true;
        }
    }

    /**
     * Cleanup runs after tasks that are already queued, so those tasks still see the old timer and
     * listener; running goes false at once, so new calls are rejected.
     */
    public synchronized void shutdown() {
        Trace.a("RtcSignalling", "shutdown start");
        if (running) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    timer.cancel();
                    pendingMessages.clear();
                    syncStatuses.clear();
                    listener = null;
                }
            });
            running = false;
            Trace.a("RtcSignalling", "shutdown done");
            return;
        }
        Trace.a("RtcSignalling", "shutdown no start");
    }

    /**
     * Returns 0 once the message is queued, not once it is delivered, and -1 for a null type, an
     * empty list or when not running. The list itself becomes message.targets and ACKs remove
     * entries from it, so it must be mutable and not reused by the caller.
     */
    public synchronized int sendMessage(final SignalType type, final SyncStatus status, final List<Long> users) {
        if (type == null || users.size() == 0 || !running) {
            return -1;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                // The serial is taken when the task runs, not at call time, so it follows queue
                // order.
                message.serial = serial++;
                message.tag = type.mTag;
                message.broadcast = type.mBroadcast;
                message.retry = type.mRetry;
                message.targets = users;
                message.timeout = type.mTimeout;
                message.status = status;
                message.stateful = type.mStateful;
                transmit(message);
            }
        });
        return 0;
    }

    /**
     * Returns 0 once the message is queued for handling and -1 when not running.
     */
    public synchronized int handleResponse(final String schema, final long user) {
        if (!running) {
            return -1;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Message message = parseMessage(schema);
                int tag = message.tag;
                // An ACK removes the sender from the pending message's targets and drops the entry
                // once no targets remain, for example [5, 9] then an ack from 5 leaves [9], and an
                // ack from 9 removes it. The timer task is not cancelled; it fires later and finds
                // nothing to do.
                if (tag == SignalType.ACK.mTag) {
                    TimeoutTask task = pendingMessages.get(message.serial);
                    if (task == null) {
                        return;
                    }
                    Message out = task.message;
                    out.targets.remove(Long.valueOf(user));
                    if (out.targets.size() == 0) {
                        pendingMessages.remove(message.serial);
                    }
                    return;
                }
                // Every other message with a non-negative serial is acked, including stale and
                // unsupported ones; the ack has timeout 0, so it is never tracked or resent.
                if (message.serial >= 0) {
                    Message ack = new Message();
                    ack.tag = SignalType.ACK.mTag;
                    ack.serial = message.serial;
                    ack.broadcast = false;
                    ack.timeout = 0;
                    ack.retry = 0;
                    ack.stateful = false;
                    List<Long> targets = new ArrayList<>();
                    targets.add(user);
                    ack.targets = targets;
                    transmit(ack);
                }
                // handle the message from remote
                if (tag == SignalType.REQ_VIDEO_KEY_FRAME.mTag) {
                    if (listener != null) {
                        listener.onVideoKeyFrameRequested(user);
                    }
                } else if (tag == SignalType.SYNC_AUDIO_MUTE.mTag) {
                    // Each field keeps the serial it was last applied at. A message only applies
                    // if its serial is newer, so serial 2 arriving after serial 3 is ignored. The
                    // first value for a field (serial -1) is always reported, and later values
                    // only when they differ.
                    SyncStatus status = syncStatuses.get(user);
                    if (status == null) {
                        status = new SyncStatus();
                    }
                    if (message.serial > status.muteSerial) {
                        boolean changed = status.muteSerial < 0;
                        if (status.muteSerial >= 0 && status.mute != message.status.mute) {
                            changed = true;
                        }
                        status.muteSerial = message.serial;
                        status.mute = message.status.mute;
                        syncStatuses.put(user, status);
                        if (listener != null && changed) {
                            listener.onAudioMuteChanged(user, status.mute.booleanValue());
                        }
                    }
                } else if (tag == SignalType.SYNC_VIDEO_CAMERA.mTag) {
                    SyncStatus status = syncStatuses.get(user);
                    if (status == null) {
                        status = new SyncStatus();
                    }
                    if (message.serial > status.cameraSerial) {
                        boolean changed = status.cameraSerial < 0;
                        if (status.cameraSerial >= 0 && status.camera != message.status.camera) {
                            changed = true;
                        }
                        status.cameraSerial = message.serial;
                        status.camera = message.status.camera;
                        syncStatuses.put(user, status);
                        if (listener != null && changed) {
                            listener.onVideoCameraChanged(user, status.camera.booleanValue());
                        }
                    }
                } else if (tag == SignalType.SYNC_MODE.mTag) {
                    SyncStatus status = syncStatuses.get(user);
                    if (status == null) {
                        status = new SyncStatus();
                    }
                    if (message.serial > status.modeSerial) {
                        boolean changed = status.modeSerial < 0;
                        if (status.modeSerial >= 0 && !status.mode.equals(message.status.mode)) {
                            changed = true;
                        }
                        status.modeSerial = message.serial;
                        status.mode = message.status.mode;
                        syncStatuses.put(user, status);
                        if (listener != null && changed) {
                            listener.onModeChanged(user, status.mode.intValue());
                        }
                    }
                } else if (tag == SignalType.SYNC_ALL_STATUS.mTag) {
                    // Each field present is checked against its own serial, so one message can
                    // update mode and still skip a stale mute. Changes are reported in the order
                    // mode, camera, mute, and the map entry is stored even if nothing changed.
                    SyncStatus status = syncStatuses.get(user);
                    if (status == null) {
                        status = new SyncStatus();
                    }
                    if (message.status.mode != null && message.serial > status.modeSerial) {
                        boolean changed = status.modeSerial < 0;
                        if (status.modeSerial >= 0 && !status.mode.equals(message.status.mode)) {
                            changed = true;
                        }
                        status.modeSerial = message.serial;
                        status.mode = message.status.mode;
                        if (listener != null && changed) {
                            listener.onModeChanged(user, status.mode.intValue());
                        }
                    }
                    if (message.status.camera != null && message.serial > status.cameraSerial) {
                        boolean changed = status.cameraSerial < 0;
                        if (status.cameraSerial >= 0 && !status.camera.equals(message.status.camera)) {
                            changed = true;
                        }
                        status.cameraSerial = message.serial;
                        status.camera = message.status.camera;
                        if (listener != null && changed) {
                            listener.onVideoCameraChanged(user, status.camera.booleanValue());
                        }
                    }
                    if (message.status.mute != null && message.serial > status.muteSerial) {
                        boolean changed = status.muteSerial < 0;
                        if (status.muteSerial >= 0 && !status.mute.equals(message.status.mute)) {
                            changed = true;
                        }
                        status.muteSerial = message.serial;
                        status.mute = message.status.mute;
                        if (listener != null && changed) {
                            listener.onAudioMuteChanged(user, status.mute.booleanValue());
                        }
                    }
                    syncStatuses.put(user, status);
                } else {
                    // Unknown tags are only logged; they have already been acked above.
                    Trace.a("RtcSignalling", "unsupported command ->" + tag);
                }
            }
        });
        return 0;
    }

    /**
     * Queued behind earlier handling, so it clears state that those tasks built; the next update
     * from this user then counts as its first and is reported.
     */
    synchronized void removeSyncStatus(final long user) {
        if (running) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    syncStatuses.remove(user);
                }
            });
        }
    }

    /**
     * Runs only on the executor thread. It sends once, and if a timeout is set it schedules a
     * TimeoutTask and records it under the serial, replacing any earlier entry for the same
     * message on a resend. Scheduling happens even when no listener is set.
     */
    void transmit(Message out) {
        Listener current = listener;
        if (current != null) {
            // A message that is not a broadcast goes only to its first target.
            current.onSendMessage(buildMessage(out), out.broadcast ? 0 : out.targets.get(0).longValue());
        }
        if (out.timeout > 0) {
            // Keeps a scheduling failure, such as Timer.schedule throwing on a cancelled timer,
            // from escaping the executor task.
            try {
                TimeoutTask task = new TimeoutTask(out);
                timer.schedule(task, task.message.timeout);
                pendingMessages.put(out.serial, task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * targets is the caller's list and shrinks as ACKs arrive; retry counts down as the message is
     * resent.
     */
    static final class Message {
        long serial;
        int tag;
        boolean broadcast;
        int retry;
        List<Long> targets;
        int timeout;
        SyncStatus status;
        boolean stateful;
    }

    /**
     * A serial of -1 means nothing has been applied yet; null values mean the field is absent,
     * which buildMessage and the full-sync path rely on.
     */
    static final class SyncStatus {
        long muteSerial = -1;
        long cameraSerial = -1;
        long modeSerial = -1;
        long recordSerial = -1;
        Boolean mute;
        Boolean camera;
        Integer mode;
        Boolean record;

        /**
         * record is set to false and the serials stay at -1.
         */
        SyncStatus(boolean mute, boolean camera, int mode) {
            this.mode = mode;
            this.mute = mute;
            this.camera = camera;
            this.record = false;
        }

        SyncStatus() {
        }
    }

    /**
     * Fires on the timer thread and moves its work to the executor, so the shared maps are still
     * only used from one thread.
     */
    final class TimeoutTask extends TimerTask {
        Message message;

        TimeoutTask(Message message) {
            this.message = message;
        }

        @Override
        public final void run() {
            final Message message = this.message;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // remove returns null if every target has acked or shutdown has cleared the
                    // map, and then the timeout does nothing.
                    TimeoutTask task = pendingMessages.remove(message.serial);
                    if (task != null) {
                        Message tmp = task.message;
                        // retry is decremented on the message itself, so it counts down across
                        // resends. For SYNC_MODE (300 ms, retry 10), resends go out at about 300,
                        // 600, … 3000 ms, and the timeout is logged at about 3300 ms.
                        if (tmp.retry > 0) {
                            tmp.retry--;
                            transmit(message);
                            return;
                        }
                        // u is logged as 0 for a broadcast.
                        Trace.a("RtcSignalling", "timeout -> { c:" + message.tag + ", s:" + message.serial + ", u:" + (message.broadcast ? 0 : message.targets.get(0).longValue()) + " }");
                    }
                }
            });
        }
    }
}
