package com.camera.utils.opengl;

/**
 * Lifecycle states of a player.
 */
public enum StateType {
    ERROR, // 出错
    IDLE, // 初始状态
    PREPARING, // 准备中
    PREPARED, // 准备完成
    PLAYING, // 正在播放
    PAUSED, // 播放中暂停
    /**
     * Stopped state, which is distinct from PAUSED and RELEASED.
     */
    STOP,
    RELEASED, // 资源已释放
    COMPLETED, // 播放完毕
}
