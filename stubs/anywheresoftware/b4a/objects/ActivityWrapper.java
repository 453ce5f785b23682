// Replacement for B4A's Activity object (anywheresoftware.b4a.objects.ActivityWrapper): wraps the page's native parent layout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

/**
 * Lacks B4A's Activity methods, such as LoadLayout.
 */
public class ActivityWrapper extends AbsObjectWrapper<BALayout> {
}
