// Replacement for the B4X module XUI Views' XUIViewsUtils (b4a.stz_control.xuiviewsutils): the app only declares fields of this type.
package b4a.stz_control;

public class xuiviewsutils {
}
