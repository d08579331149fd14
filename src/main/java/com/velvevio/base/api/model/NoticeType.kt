/*
 * Pairs each constant with a fixed Int value: NATIVE 0, WEB_VIEW 1.
 */
package com.velvevio.base.api.model

enum class NoticeType(val value: Int) {
    NATIVE(0),
    WEB_VIEW(1)
}
