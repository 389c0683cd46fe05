/*
 * Feeds an expandable list in which each group is a header string and its children are the
 * AuthenticatorInfo array stored under that string. Child rows show a decoded icon and the AAID
 * with a user-verification label. Group rows are check boxes: a click collapses or expands the
 * group in AsmListActivity.expListView and records the state in the static checkGroups map.
 * getCheckedGroups later reads that map back as 1-based group numbers, while layouts, view IDs and
 * text pieces come from getResourceID and decode calls.
 */
package com.priretec.fido.client.asm.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.Operation;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AsmListAdapter extends BaseExpandableListAdapter {
	private Context _context;
	private ArrayList<String> _listDataHeader;
	private HashMap<String, AuthenticatorInfo[]> _listDataChild;
	/**
	 * Static, so the checks outlive any one adapter and are shared by all of them; keys are
	 * 0-based group positions, and true means checked.
	 */
	public static HashMap<Integer, Boolean> checkGroups = new HashMap<Integer, Boolean>();

	public AsmListAdapter(Context context, ArrayList<String> listDataHeader, HashMap<String, AuthenticatorInfo[]> listDataChild) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listDataChild;
	}

	/**
	 * Empties the caller's own list and map, which are held by reference rather than copied, and
	 * drops the context that view creation and decodeImage rely on.
	 */
	public void clearData(){
		this._context = null;
		this._listDataHeader.clear();
		this._listDataChild.clear();
	}
	
	public Bitmap decodeImage(String uri) {
		byte[] imageAsBytes = null;
		// Treats the string as data-URI style and Base64-decodes everything after the first comma,
		// so "x,AAAA" decodes "AAAA". A null string or one with no comma reads a bundled asset
		// instead.
		if (uri != null && uri.indexOf(',') != -1) {
			imageAsBytes = Base64.decode(uri.substring(uri.indexOf(',') + 1), Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
		} else {
			try {		
				InputStream istr = _context.getAssets().open(StatusCode.decode(""));
				int size = istr.available();
				imageAsBytes = new byte[size];
				istr.read(imageAsBytes);
				istr.close();
				return BitmapFactory.decodeByteArray(imageAsBytes, 0, size);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Looks up the group's header string and then indexes that key's array; a header with no
		// map entry throws NullPointerException.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))[childPosititon];		
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

  @Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,	ViewGroup parent) {

		// Inflates a row only when the list offers no recycled view; a recycled row keeps its
		// views and only gets new content below.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(StatusCode.decode(""));
			convertView = infalInflater.inflate(RaonUtil.getResourceID(Operation.decode(""), StatusCode.decode(""), _context),	null);
		}

		final AuthenticatorInfo child = (AuthenticatorInfo) getChild(groupPosition, childPosition);


		ImageView iconView = (ImageView) convertView
				.findViewById(RaonUtil.getResourceID(Operation.decode(""), StatusCode.decode(""), _context));
		iconView.setImageBitmap(decodeImage(child.getIcon()));

		TextView txtAaid = (TextView) convertView
				.findViewById(RaonUtil.getResourceID(Operation.decode(""), StatusCode.decode(""), _context));
		// The label joins the AAID, the name that getFlagName gives the userVerification value,
		// and decoded text around them.
		txtAaid.setText(child.getAaid() + Operation.decode("")
				+ getFlagName(child.getUserVerification().intValue()) + StatusCode.decode(""));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,	View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Operation.decode(""));
			convertView = infalInflater.inflate(RaonUtil.getResourceID(StatusCode.decode(""), Operation.decode(""), _context), null);
		}

		CheckBox lblListHeader = (CheckBox) convertView.findViewById(RaonUtil.getResourceID(StatusCode.decode(""), Operation.decode(""), _context));
		lblListHeader.setTypeface(null, Typeface.BOLD_ITALIC);
		lblListHeader.setText(headerTitle);
		final CheckBox checkBox = lblListHeader;
		
		// The listener is set on every bind and replaces the one from the row's previous group.
		// isChecked already reflects the click, so checked collapses the group and unchecked
		// expands it.
		lblListHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkBox.isChecked()){
					AsmListActivity.expListView.collapseGroup(groupPosition);
					checkGroups.put(groupPosition, true);
				} else {
					AsmListActivity.expListView.expandGroup(groupPosition);
					checkGroups.put(groupPosition, false);
				}
			}
		});
		
		return convertView;
	}

	static String[] getCheckedGroups() {
    List<String> list = new ArrayList<String>();
    // Scans positions 0 to uiheaders minus 1 and adds i+1 for each checked one, so checks at
    // positions 0 and 2 give {"1","3"}; a position never clicked counts as unchecked.
    for(int i=0 ; i<AsmListActivity.uiheaders ; i++) {
    	if(checkGroups.containsKey(i) && checkGroups.get(i) == true){
        list.add(""+(i+1));
    	}
    }
    String[] resultArr = new String[list.size()];
    list.toArray(resultArr);
    return resultArr;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	} 

	String getFlagName(int flag) {
		// This default is kept for values that match no single case, such as 0x003 with two bits
		// set, and puts the number between two decoded strings.
		String retval = Operation.decode("") + flag + StatusCode.decode("");
		
		// Only the exact single-bit values from 0x001 to 0x400 get their own name, and 0x002 maps
		// to an empty string.
		switch (flag)
		{
		case 0x001:
			retval = Operation.decode("");
			break;

		case 0x002:
			retval = "";
			break;

		case 0x004:
			retval = StatusCode.decode("");
			break;

		case 0x008:
			retval = Operation.decode("");
			break;

		case 0x010:
			retval = StatusCode.decode("");	
			break;

		case 0x020:
			retval = Operation.decode("");	
			break;

		case 0x040:
			retval = StatusCode.decode("");	
			break;

		case 0x080:
			retval = Operation.decode("");
			break;

		case 0x100:
			retval = StatusCode.decode("");	
			break;

		case 0x200:
			retval = Operation.decode("");
			break;

		case 0x400:
			retval = StatusCode.decode("");
			break;	
		}
		return retval;
	}
}
