/*
 * Keys cached HTTP clients by connect and read/write timeouts in seconds.
 */
package com.peltetix

data class TimeoutConfig(
    val connect: Long,
    val readWrite: Long,
)
