// Replacement for B4A's screen values (anywheresoftware.b4a.keywords.LayoutValues): size in pixels and scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;
}
