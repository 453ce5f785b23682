/*
 * Lets the user pick a picture for the current menu entry in one of three ways: take a camera
 * photo, choose an image through a content chooser, or use a bundled asset image chosen by the
 * pressed button's tag. The bitmap is sized to view 3 of the current list panel, stored in
 * vr._mpic under the key taken from vr._mlist, saved through vr._kvs, and then the main page is
 * rebuilt and shown. For a camera photo, the click sub starts TakePicture and waits for
 * Image_Available. TakePicture starts the capture activity, waits for ion_Event, then raises
 * Image_Available. The shared _choosepic flag marks a pending asynchronous choice so that the
 * common save step is skipped. _b4xpage_created must run first because it initializes the file
 * provider.
 */
package b4a.stz_control;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class p_pic extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Resumable state machine for the click shared by all picture buttons; each case sets the next
	 * state and loops, and returning suspends it until WaitFor resumes it.
	 */
	public static class ResumableSub_BU_B_Buttons_Click extends BA.ResumableSub {

		public ResumableSub_BU_B_Buttons_Click(p_pic parent) {
			this.parent = parent;
		}
		p_pic parent;
		int _x = 0;
		int _y = 0;
		CanvasWrapper.BitmapWrapper _bmp = null;
		ButtonWrapper _button = null;
		boolean _success = false;
		B4XViewWrapper.B4XBitmapWrapper _img = null;
		String _key = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					Common.LogImpl("65963777", "BU_B_Buttons_Click", 0);
					// The target size is the width and height of view 3 in the panel at vr._aktmen
					// - 1, while the map key below uses vr._aktmen itself.
					_x = b4xpages._mainpage(ba)._clv1._getpanel(vr._aktmen - 1).GetView((int) (3)).getWidth();
					_y = b4xpages._mainpage(ba)._clv1._getpanel(vr._aktmen - 1).GetView((int) (3)).getHeight();
					_bmp = new CanvasWrapper.BitmapWrapper();
					// Cleared first so that the save step at state 30 runs unless a branch starts
					// an asynchronous choice.
					parent._choosepic = false;
					_button = new ButtonWrapper();
					_button = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) (Common.Sender(ba)));
					continue;

				case 1:
					// Dispatch on the tag of the pressed button
					this.state = 30;
					// switchObjectToInt gives the index of the first matching tag; a tag that
					// matches nothing leaves state 30, so the code goes straight to the save
					// check.
					switch (BA.switchObjectToInt(_button.getTag(), (Object) ("photo"), (Object) ("image"), (Object) ("leer"), (Object) ("bureau"), (Object) ("chambre"), (Object) ("chambre_enfant"), (Object) ("couloir"), (Object) ("cuisine"), (Object) ("salle_a_manger"), (Object) ("salle_de_bains"), (Object) ("salon"), (Object) ("veranda"))) {
					case 0:
						this.state = 3;
						break;
					case 1:
						this.state = 9;
						break;
					case 2:
						this.state = 11;
						break;
					case 3:
						this.state = 13;
						break;
					case 4:
						this.state = 15;
						break;
					case 5:
						this.state = 17;
						break;
					case 6:
						this.state = 19;
						break;
					case 7:
						this.state = 21;
						break;
					case 8:
						this.state = 23;
						break;
					case 9:
						this.state = 25;
						break;
					case 10:
						this.state = 27;
						break;
					case 11:
						this.state = 29;
						break;
					}
					continue;

				case 3:
					this.state = 4;
					// Set before the capture so that state 30 skips saving if the photo fails.
					parent._choosepic = true;
					parent._takepicture(_x, _y);
					// Suspends here; when Image_Available is raised, the sub resumes at state 34
					// with result holding the success flag and the bitmap.
					Common.WaitFor("image_available", ba, this, null);
					this.state = 34;
					return;

				case 34:
					this.state = 4;
					_success = (Boolean) result[0];
					_img = (B4XViewWrapper.B4XBitmapWrapper) result[1];
					continue;

				case 4:
					this.state = 7;
					if (_success) {
						this.state = 6;
					}
					continue;

				case 6:
					this.state = 7;
					_bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (_img.getObject()));
					// Only a successful capture clears the flag, so a failed or cancelled capture
					// never overwrites the stored picture.
					parent._choosepic = false;
					continue;

				case 7:
					this.state = 30;
					continue;

				case 9:
					this.state = 30;
					// The chooser result arrives in _chooser_result, which saves the image itself;
					// the flag keeps state 30 from saving the still-empty _bmp here.
					parent._choosepic = true;
					parent._chooser.Initialize("Chooser");
					parent._chooser.Show(ba, "image/*", "Choose image");
					continue;

				case 11:
					this.state = 30;
					// keepAspectRatio is false, so every asset image is stretched to exactly _x by
					// _y.
					_bmp.InitializeResize(Common.File.getDirAssets(), "raum_1_solid.png", _x, _y, false);
					continue;

				case 13:
					this.state = 30;
					_bmp.InitializeResize(Common.File.getDirAssets(), "bureau.jpg", _x, _y, false);
					continue;

				case 15:
					this.state = 30;
					_bmp.InitializeResize(Common.File.getDirAssets(), "chambre.jpg", _x, _y, false);
					continue;

				case 17:
					this.state = 30;
					_bmp.InitializeResize(Common.File.getDirAssets(), "chambre_enfant.jpg", _x, _y, false);
					continue;

				case 19:
					this.state = 30;
					_bmp.InitializeResize(Common.File.getDirAssets(), "couloir.jpg", _x, _y, false);
					continue;

				case 21:
					this.state = 30;
					_bmp.InitializeResize(Common.File.getDirAssets(), "cuisine.jpg", _x, _y, false);
					continue;

				case 23:
					this.state = 30;
					_bmp.InitializeResize(Common.File.getDirAssets(), "salle_a_manger.jpg", _x, _y, false);
					continue;

				case 25:
					this.state = 30;
					_bmp.InitializeResize(Common.File.getDirAssets(), "salle_de_bains.jpg", _x, _y, false);
					continue;

				case 27:
					this.state = 30;
					_bmp.InitializeResize(Common.File.getDirAssets(), "salon.jpg", _x, _y, false);
					continue;

				case 29:
					this.state = 30;
					_bmp.InitializeResize(Common.File.getDirAssets(), "veranda.jpg", _x, _y, false);
					continue;

				case 30:
					this.state = 33;
					if (!parent._choosepic) {
						this.state = 32;
					}
					continue;

				case 32:
					this.state = 33;
					// The key for the current entry is read from vr._mlist, then the bitmap goes
					// into the in-memory map and the persistent store.
					_key = BA.ObjectToString(vr._mlist.Get(vr._aktmen));
					vr._mpic.Put((Object) (_key), _bmp.getObject());
					vr._kvs._putbitmap(_key, (B4XViewWrapper.B4XBitmapWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) (_bmp.getObject()))));
					b4xpages._mainpage(ba)._mainmenu();
					b4xpages._mainpage(ba)._clearframe();
					b4xpages._showpage(ba, "Mainpage");
					continue;

				case 33:
					this.state = -1;
					continue;

				default:
					continue;
				}
			}
		}
	}

	/**
	 * Resumable sub that captures a camera photo at the requested size and always finishes by
	 * raising Image_Available, with false and no bitmap on failure.
	 */
	public static class ResumableSub_TakePicture extends BA.ResumableSub {
		public ResumableSub_TakePicture(p_pic parent, int _targetwidth, int _targetheight) {
			this.parent = parent;
			this._targetwidth = _targetwidth;
			this._targetheight = _targetheight;
		}
		p_pic parent;
		int _targetwidth;
		int _targetheight;
		IntentWrapper _captureintent = null;
		Object _uri = null;
		String _methodname = "";
		Object[] _args = null;
		B4XViewWrapper.B4XBitmapWrapper _bitmap = null;
		IntentWrapper _resultintent = null;
		JavaObject _resultjo = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;

						case 0:
							this.state = 1;
							_captureintent = new IntentWrapper();
							_captureintent.Initialize("android.media.action.IMAGE_CAPTURE", "");
							// The old temp file is deleted so that its presence afterwards proves
							// the camera wrote a new image.
							Common.File.Delete(parent._provider._sharedfolder, parent._tempimagefile);
							_uri = parent._provider._getfileuri(parent._tempimagefile);
							// "output" is the extra that asks the camera to write the full-size
							// image to this file URI.
							_captureintent.PutExtra("output", _uri);
							continue;

						case 1:
							// catchState 21 routes any exception while starting the activity to
							// the toast-and-fail branch.
							this.state = 22;
							this.catchState = 21;
							this.state = 3;
							continue;

						case 3:
							this.state = 4;
							this.catchState = 21;
							parent._startactivityforresult(_captureintent);
							// Resumes at state 23 when ion_Event is raised, with result[0] as the
							// method name and result[1] as its arguments.
							Common.WaitFor("ion_event", ba, this, null);
							this.state = 23;
							return;

						case 23:
							this.state = 4;
							_methodname = (String) result[0];
							_args = (Object[]) result[1];
							// A new, uninitialized bitmap, so IsInitialized reports false at state
							// 19 when no image is loaded.
							_bitmap = new B4XViewWrapper.B4XBitmapWrapper();
							continue;

						case 4:
							this.state = 19;
							// -1 is Activity.RESULT_OK
							if (BA.ObjectToNumber(_args[(int) (0)]) == -1.0) {
								this.state = 6;
							}
							continue;

						case 6:
							this.state = 7;
							continue;

						case 7:
							this.state = 18;
							// Errors while reading the result go to state 17, which only logs
							// them; control then reaches state 19 and reports whatever _bitmap
							// holds.
							this.catchState = 17;
							this.state = 9;
							continue;

						case 9:
							this.state = 10;
							this.catchState = 17;
							_resultintent = new IntentWrapper();
							_resultintent = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) (_args[(int) (1)]));
							continue;

						case 10:
							this.state = 15;
							// The full-size file written by the camera is preferred; the "data"
							// extra is used only when no file exists.
							if (Common.File.Exists(parent._provider._sharedfolder, parent._tempimagefile)) {
								this.state = 12;
							} else if (_resultintent.HasExtra("data")) {
								this.state = 14;
							}
							continue;

						case 12:
							this.state = 15;
							// Both sampling bounds use the larger target side, e.g. 300x200
							// samples against 300x300, and the Resize call then fits 300x200 while
							// keeping the aspect ratio.
							_bitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) (Common.LoadBitmapSample(parent._provider._sharedfolder, parent._tempimagefile, (int) (Common.Max(_targetwidth, _targetheight)), (int) (Common.Max(_targetwidth, _targetheight))).getObject()));
							_bitmap = _bitmap.Resize(_targetwidth, _targetheight, true);
							continue;

						case 14:
							// Fall back to the thumbnail delivered in the result intent
							this.state = 15;
							_resultjo = new JavaObject();
							_resultjo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object) (_resultintent.getObject()));
							_bitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) (_resultjo.RunMethodJO("getExtras", (Object[]) (Common.Null)).RunMethod("get", new Object[]{(Object) ("data")})));
							continue;

						case 15:
							this.state = 18;
							continue;

						case 17:
							this.state = 18;
							this.catchState = 21;
							Common.LogImpl("66094880", BA.ObjectToString(Common.LastException(ba)), 0);
							continue;

						case 18:
							this.state = 19;
							this.catchState = 21;
							continue;

						case 19:
							this.state = 22;
							// Delayed so that the event is raised after this sub returns; the
							// success flag is whether any bitmap was loaded.
							Common.CallSubDelayed3(ba, parent, "Image_Available", _bitmap.IsInitialized(), (Object) (_bitmap));
							continue;

						case 21:
							this.state = 22;
							this.catchState = 0;
							// _lg selects the message in the current language, set from
							// vr._sprache at page creation.
							Common.ToastMessageShow(BA.ObjectToCharSequence(spr._t_camera_is_not_available[parent._lg]), true);
							Common.LogImpl("66094886", BA.ObjectToString(Common.LastException(ba)), 0);
							Common.CallSubDelayed3(ba, parent, "Image_Available", false, Common.Null);
							continue;

						case 22:
							this.state = -1;
							this.catchState = 0;
							continue;

						default:
							continue;
						}
					}
				} catch (Exception e) {
					// catchState 0 means no handler is active, so the exception propagates;
					// otherwise the machine jumps to the handler state and records the exception
					// for LastException.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Sub lookup table shared by all instances and loaded only by the first innerInitialize.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public int _lg = 0;
	public B4XViewWrapper _bu_b_leer = null;
	public Phone.ContentChooser _chooser = null;
	/**
	 * True while a camera or chooser result is pending, so the save step must wait for that
	 * result.
	 */
	public boolean _choosepic = false;
	public B4XViewWrapper _imageview1 = null;
	/**
	 * File name inside the provider's shared folder that the camera writes to.
	 */
	public String _tempimagefile = "";
	public fileprovider _provider = null;
	/**
	 * Keeps the IOnActivityResult listener created for the current capture.
	 */
	public Object _ion = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public vr _vr = null;
	public spr _spr = null;
	public ms _ms = null;
	public obsolet _obsolet = null;
	public starter _starter = null;
	public sur _sur = null;
	public tcp _tcp = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "b4a.stz_control.p_pic");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			// In shell mode, class_globals is called through reflection; otherwise it is raised as
			// an event.
			getClass().getMethod("_class_globals", p_pic.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public void _bu_b_buttons_click() throws Exception {
		new ResumableSub_BU_B_Buttons_Click(this).resume(ba, null);
	}

	public String _bu_picback_click() throws Exception {
		Common.LogImpl("65898241", "BU_picBack_Click", 0);
		b4xpages._showpage(ba, "Mainpage");
		return "";
	}

	/**
	 * Handles the "Chooser" event for images picked in the chooser and repeats the resize-and-save
	 * steps of the click sub's state 32 for the picked file.
	 */
	public String _chooser_result(boolean _success, String _dir, String _filename) throws Exception {
		CanvasWrapper.BitmapWrapper _bmp = null;
		String _key = "";
		// Cleared whether or not an image was picked, ending the pending choice.
		_choosepic = false;
		if (_success) {
			_bmp = new CanvasWrapper.BitmapWrapper();
			_bmp.InitializeResize(_dir, _filename, b4xpages._mainpage(ba)._clv1._getpanel(vr._aktmen - 1).GetView((int) (3)).getWidth(), b4xpages._mainpage(ba)._clv1._getpanel(vr._aktmen - 1).GetView((int) (3)).getHeight(), false);
			_key = BA.ObjectToString(vr._mlist.Get(vr._aktmen));
			vr._mpic.Put((Object) (_key), _bmp.getObject());
			vr._kvs._putbitmap(_key, (B4XViewWrapper.B4XBitmapWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) (_bmp.getObject()))));
			b4xpages._mainpage(ba)._mainmenu();
			b4xpages._mainpage(ba)._clearframe();
			b4xpages._showpage(ba, "Mainpage");
		} else {
			Common.LogImpl("66029333", "no image selected", 0);
		}
		return "";
	}

	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_lg = 0;
		_bu_b_leer = new B4XViewWrapper();
		_chooser = new Phone.ContentChooser();
		_choosepic = false;
		_imageview1 = new B4XViewWrapper();
		// The fixed temp file name means each capture overwrites the previous one.
		_tempimagefile = "tempimage.jpg";
		_provider = new fileprovider();
		_ion = new Object();
		return "";
	}

	/**
	 * Loads the "ChoosePicture" layout, captures the language index and initializes the file
	 * provider needed by TakePicture.
	 */
	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		_root.LoadLayout("ChoosePicture", ba);
		_lg = vr._sprache;
		_provider._initialize(ba);
		return "";
	}

	/**
	 * Empty body; the Image_Available raised by TakePicture is handled by the WaitFor in the click
	 * sub.
	 */
	public void _image_available(boolean _success, B4XViewWrapper.B4XBitmapWrapper _img) throws Exception {
	}

	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return this;
	}

	/**
	 * Empty body; the activity result is handled by the WaitFor in TakePicture.
	 */
	public void _ion_event(String _methodname, Object[] _args) throws Exception {
	}

	/**
	 * Uses reflection to get this class's BA, creates an IOnActivityResult listener named "ion",
	 * then starts the intent through that BA so that the result comes back as ion_Event.
	 */
	public String _startactivityforresult(IntentWrapper _in) throws Exception {
		JavaObject _jo = null;
		JavaObject _ba2 = null;
		_jo = new JavaObject();
		_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object) (this));
		_ba2 = new JavaObject();
		_ba2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object) (_jo.RunMethod("getBA", (Object[]) (Common.Null))));
		// The activity result is delivered to the ion_Event sub
		_ion = _ba2.CreateEvent(ba, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
		_ba2.RunMethod("startActivityForResult", new Object[]{_ion, (Object) (_in.getObject())});
		return "";
	}

	public void _takepicture(int _targetwidth, int _targetheight) throws Exception {
		new ResumableSub_TakePicture(this, _targetwidth, _targetheight).resume(ba, null);
	}

	/**
	 * Only B4XPAGE_CREATED is dispatched directly; any other name returns SubNotFound, and the
	 * sender is stored first so Sender works inside the called sub.
	 */
	@Override
	public Object callSub(String method, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(method, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}
}
