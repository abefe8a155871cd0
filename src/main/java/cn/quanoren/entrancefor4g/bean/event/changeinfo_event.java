/*
 * Declares no fields or methods, so an instance holds no data.
 */
package cn.quanoren.entrancefor4g.bean.event;

public class changeinfo_event {
}
