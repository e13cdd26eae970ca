/*
 * Wraps one panel in a ScrollView and stacks row panels down it at a running offset, _totalheight.
 * _values keeps each row's value at the same index as that row's position among the panel's
 * children. _initialize must run first, because it creates the scroll view, the panel and the
 * list. _add and _clear keep the two in step, so the index that _getitemfromview finds can go
 * straight to _getvalue.
 */
package cyritro.oneclickyeshebrew;

import anywheresoftware.b4a.BA;

/**
 * A vertically scrolling list of row panels, each kept with its value; rows are stacked in the order
 * they are added.
 */
public class customlistview {
public anywheresoftware.b4a.objects.ConcreteViewWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.collections.List _values = null;
public int _totalheight = 0;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
android.widget.ScrollView _scroll = new android.widget.ScrollView(_ba.context);
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.Initialize(_ba,"");
// WRAP_CONTENT lets the inner panel grow taller than the scroll view, and that is what lets it
// scroll.
_scroll.addView(_panel.getObject(),new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
_sv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sv.setObject(_scroll);
_values = new anywheresoftware.b4a.objects.collections.List();
_values.Initialize();
_totalheight = 0;
return "";
}
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _asview() throws Exception{
return _sv;
}
/**
 * Appends the row below the others, as wide as the list.
 */
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _height,Object _value) throws Exception{
// Rows 150 and then 100 px high are placed at tops 0 and 150, which leaves _totalheight at 250.
// The width is read when each row is added.
_panel.AddView(_pnl.getObject(),(int) (0),_totalheight,_sv.getWidth(),_height);
_totalheight = _totalheight+_height;
_values.Add(_value);
return "";
}
public String  _clear() throws Exception{
_panel.getObject().removeAllViews();
_values.Clear();
_totalheight = (int) (0);
return "";
}
public Object  _getvalue(int _index) throws Exception{
return _values.Get(_index);
}
/**
 * The index, as text, of the row that holds the view.
 */
public String  _getitemfromview(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
android.view.View _row = _v.getObject();
// The view must lie inside a row. The loop climbs from it to the ancestor whose parent is the list
// panel, and that ancestor is the row.
while (_row.getParent() != _panel.getObject()) {
_row = (android.view.View) _row.getParent();
}
return BA.NumberToString(_panel.getObject().indexOfChild(_row));
}
}
