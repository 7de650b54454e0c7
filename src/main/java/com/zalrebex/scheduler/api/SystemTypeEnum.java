package com.zalrebex.scheduler.api;

/**
 * 调度器所在的系统类型
 */
public enum SystemTypeEnum {
    /**
     * Sale side.
     */
    SALE;//售卖端
}
