/*
 * Scales this layout's views in a single step: it stores one scale rate in LayoutBuilder, then
 * applies it to every view in the given map.
 */
package b4a.stz_control.designerscripts;

public class LS_nacht_input{

public static void LS_general(anywheresoftware.b4a.BA ba,
		android.view.View rootPanel ,anywheresoftware.b4a.keywords.LayoutValues originalScale,
		java.util.Map otherLayoutValues,java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> getViewWrapperAnchor,
		int targetWidth, int targetHeight, float scale) throws Exception{

  // The rate must be stored before scaleAll runs, since scaleAll reads the rate from LayoutBuilder
  // rather than taking it as an argument.
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(getViewWrapperAnchor);
	 
  
}
}
