/*
 * Front object for the video path: it owns one sender for the local stream and a receiver manager
 * that holds at most one receiver per remote id, and it forwards control calls to them. Each
 * control method checks isInitialized first; while that is false it does nothing, or returns false
 * or a 352x288@15 default. Calls naming localChannelId go to the sender. Other ids are looked up
 * in the manager's map under its lock: the read lock for lookups, the write lock only when the map
 * changes.
 */
package com.netease.nrtc.video.engine;

import android.content.Context;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.engine.core.DataCallback;
import com.netease.nrtc.video.ReceiverManager;
import com.netease.nrtc.video.receiver.BaseVideoReceiver;
import com.netease.nrtc.video.receiver.VideoReceiver;
import com.netease.nrtc.video.receiver.VideoSender;
import com.netease.nrtc.video.receiver.VideoSenderFactory;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoEngine {

    public VideoSender sender;
    public ReceiverManager channelManager;
    /**
     * Gates every control method; the constructor starts it at false.
     */
    public AtomicBoolean initialized;
    /**
     * Routes per-channel calls to the sender instead of a receiver; the constructor leaves it at
     * 0.
     */
    public long localChannelId;

    /**
     * 构造函数
     */
    public VideoEngine(Context core, DataCallback outputCallback, ReceiverCallback frameCallback) {
        sender = null;
        channelManager = null;
        initialized = new AtomicBoolean(false);
        // The same frameCallback is passed to both the sender and the receiver manager.
        sender = VideoSenderFactory.create(core, outputCallback, frameCallback);
        channelManager = new ReceiverManager(core, frameCallback);
        Trace.info("VideoEngine", "video engine create");
    }

    public boolean isInitialized() {
        if (!initialized.get()) {
            Trace.info("VideoEngine", "vie engine not initialized");
            return false;
        }
        return true;
    }

    public void forceKeyFrame() {
        Trace.debug("VideoEngine", "force key frame ");
        if (!isInitialized())
            return;
        sender.requestKeyFrame();
    }

    public void setProtocolVersion(final long recorderId, int protocolVersion) {
        Trace.info("VideoEngine", "set protocol version: channel " + recorderId + ",version " + protocolVersion);
        if (!isInitialized())
            return;
        // The local id goes to the sender; any other id is looked up, and an unknown id is ignored
        // without a log line.
        if (recorderId == localChannelId)
            sender.setProtocolVersion(protocolVersion);
        else {
            ReceiverManager manager = channelManager;
            try {
                // A read lock is enough because the map is only read. The receiver's setter runs
                // while the lock is held, so destroyChannel, which needs the write lock, cannot
                // release that receiver in the meantime.
                manager.lock.readLock().lock();
                BaseVideoReceiver receiver = manager.receivers.get(recorderId);
                if (receiver != null)
                    receiver.setProtocolVersion(protocolVersion);
            } finally {
                manager.lock.readLock().unlock();
            }
        }
    }

    public void stopSending() {
        Trace.info("VideoEngine", "stop sending");
        if (!isInitialized())
            return;
        sender.enableSending(false);
    }

    public boolean isSending() {
        Trace.debug("VideoEngine", "sending?");
        // Short-circuits, so the sender is not queried before initialization.
        return isInitialized() && sender.isSending();
    }

    public VideoFormat getRequestedCapability() {
        Trace.info("VideoEngine", "requested capability");
        if (!isInitialized())
            return new VideoFormat(352, 288, 15);
        return sender.getRequestedCapability();
    }

    public VideoFormat getRealCapability() {
        Trace.debug("VideoEngine", "real capability");
        if (!isInitialized())
            return new VideoFormat(352, 288, 15);
        return sender.getRealCapability();
    }

    public boolean isCapturing() {
        Trace.info("VideoEngine", "is capturing?");
        return isInitialized() && sender.isCapturing();
    }

    public void createChannel(long recorderId, int protocolVersion) {
        Trace.info("VideoEngine", "create channel :" + recorderId + ",ver " + protocolVersion);
        if (!isInitialized())
            return;
        ReceiverManager manager = channelManager;
        try {
            // The write lock is held because the map gains an entry, and no reader can see the new
            // receiver before its orientation and auto-rotate are applied.
            manager.lock.writeLock().lock();
            if (manager.receivers.get(recorderId) == null) {
                BaseVideoReceiver receiver = new VideoReceiver(manager.context, manager.eglContext,
                        manager.frameQueue, manager.callback, recorderId, protocolVersion);
                manager.receivers.put(recorderId, receiver);
                // Copies the manager's current settings, so a receiver created late matches
                // earlier setDeviceOrientation and setVideoAutoRotate calls.
                receiver.setDeviceOrientation(manager.deviceOrientation.get());
                receiver.setAutoRotate(manager.autoRotate.get());
            } else {
                // A duplicate id keeps the existing receiver, and the new protocol version is not
                // applied to it.
                Trace.warn("ReceiverManager", "receiver already exist: " + recorderId);
            }
        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    public void stopReceiving(long recorderId) {
        Trace.info("VideoEngine", "stop receiving: " + recorderId);
        if (!isInitialized())
            return;
        ReceiverManager manager = channelManager;
        try {
            manager.lock.readLock().lock();
            BaseVideoReceiver receiver = manager.receivers.get(recorderId);
            // Only a receiver already made by createChannel is touched; other ids are ignored.
            if (receiver != null)
                receiver.enableReceiving(false);
        } finally {
            manager.lock.readLock().unlock();
        }
    }

    public void setVideoFormat(long recorderId, int videoFormat) {
        Trace.info("VideoEngine", "set video format: channel  " + recorderId + ",format " + videoFormat);
        if (!isInitialized())
            return;
        if (recorderId == localChannelId)
            sender.setVideoFormat(videoFormat);
        else {
            ReceiverManager manager = channelManager;
            try {
                manager.lock.readLock().lock();
                BaseVideoReceiver receiver = manager.receivers.get(recorderId);
                if (receiver != null)
                    receiver.setVideoFormat(videoFormat);
            } finally {
                manager.lock.readLock().unlock();
            }
        }
    }

    public void startReceiving(long recorderId) {
        Trace.info("VideoEngine", "start receiving: " + recorderId);
        if (!isInitialized())
            return;
        ReceiverManager manager = channelManager;
        try {
            manager.lock.readLock().lock();
            BaseVideoReceiver receiver = manager.receivers.get(recorderId);
            if (receiver != null)
                receiver.enableReceiving(true);
        } finally {
            manager.lock.readLock().unlock();
        }
    }

    public void stopRendering(long recorderId) {
        Trace.info("VideoEngine", "stop rending:  " + recorderId);
        if (!isInitialized())
            return;
        // Id 0 also counts as local here, unlike setProtocolVersion and setVideoFormat, which
        // compare only with localChannelId.
        if (recorderId == localChannelId || recorderId == 0L)
            sender.enableRendering(false);
        else {
            ReceiverManager manager = channelManager;
            try {
                manager.lock.readLock().lock();
                BaseVideoReceiver receiver = manager.receivers.get(recorderId);
                if (receiver != null)
                    receiver.enableRendering(false);
            } finally {
                manager.lock.readLock().unlock();
            }
        }
    }

    public void startRendering(long recorderId) {
        Trace.info("VideoEngine", "start rending:  " + recorderId);
        if (!isInitialized())
            return;
        if (recorderId == localChannelId || recorderId == 0L)
            sender.enableRendering(true);
        else {
            ReceiverManager manager = channelManager;
            try {
                manager.lock.readLock().lock();
                BaseVideoReceiver receiver = manager.receivers.get(recorderId);
                if (receiver != null)
                    receiver.enableRendering(true);
            } finally {
                manager.lock.readLock().unlock();
            }
        }
    }

    public void destroyChannel(long recorderId){
        Trace.info("VideoEngine", "destroy channel :" + recorderId);
        if (!isInitialized())
            return;
        ReceiverManager manager = channelManager;
        try {
            manager.lock.writeLock().lock();
            // Release happens under the write lock, so no reader is using the receiver; delete
            // runs even when no receiver was found.
            BaseVideoReceiver receiver = manager.receivers.get(recorderId);
            if (receiver != null)
                receiver.release();
            manager.receivers.delete(recorderId);
        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    public void startSending() {
        Trace.info("VideoEngine", "start sending");
        if (!isInitialized())
            return;
        sender.enableSending(true);
    }

    public void setDeviceOrientation(int deviceOrientation) {
        Trace.info("VideoEngine", "set device orientation:" + deviceOrientation);
        if (!isInitialized())
            return;
        sender.setDeviceOrientation(deviceOrientation);
        // Orientation reaches both the sender and the manager, whereas setVideoAutoRotate only
        // reaches the manager.
        channelManager.setDeviceOrientation(deviceOrientation);
    }

    public void setFixedCropRatio(int fixedCropRatio) {
        Trace.info("VideoEngine", "set fixed crop ratio :" + fixedCropRatio);
        if (!isInitialized())
            return;
        sender.setFixedCropRatio(fixedCropRatio);
    }

    public void setVideoAutoRotate(boolean autoRotate) {
        Trace.info("VideoEngine", "set video auto rotate:" + autoRotate);
        if (!isInitialized())
            return;
        channelManager.setAutoRotate(autoRotate);
    }

    public void refreshVideoCodec(boolean forServer) {
        Trace.info("VideoEngine", "refresh video codec:" + forServer);
        if (!isInitialized())
            return;
        // true refreshes the sender's codec; false hands the refresh to the receiver manager.
        if (forServer)
            sender.refreshVideoCodec();
        else
            channelManager.refreshVideoCodec();
    }

    public void setVideoProfile(int width, int height, int fps) {
        Trace.info("VideoEngine", "set video profile: " + width + "x" + height + "@" + fps);
        if (!isInitialized())
            return;
        // Only the sender takes the profile; receivers are not changed.
        sender.setVideoProfile(width, height, fps);
    }
}
