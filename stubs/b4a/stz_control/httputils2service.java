// Replacement for the B4X module HttpUtils2 service (b4a.stz_control.httputils2service): the app only declares fields of this type.
package b4a.stz_control;

public class httputils2service {
}
