/*
 * Enum of two log levels, FULL and NONE.
 */
package cn.quanoren.entrancefor4g.utils.Logger;

public enum LogLevel {
    FULL, NONE
}
