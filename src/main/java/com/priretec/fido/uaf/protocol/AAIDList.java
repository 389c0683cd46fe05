/*
 * Wraps a growable list of AAID strings that can be filled from an array or one at a time, then
 * read by index or copied out as an array.
 */
package com.priretec.fido.uaf.protocol;

import java.util.ArrayList;

public class AAIDList {

	private ArrayList<String> aaidList;

	public AAIDList() {
		this.aaidList = new ArrayList<String>();
	}

	public AAIDList(String[] aaids) {
		this.aaidList = new ArrayList<String>();

		for (int i = 0; i < aaids.length; i++) {
			this.aaidList.add(aaids[i]);
		}
	}

	public void addAaid(String aaid) {
		this.aaidList.add(aaid);
	}

	public void addAaids(String[] aaids) {
		for (int i = 0; i < aaids.length; i++) {
			this.addAaid(aaids[i]);
		}
	}

	/**
	 * Removes only the first element equal to aaid; a value not in the list leaves it unchanged.
	 */
	public void removeAaid(String aaid) {
		this.aaidList.remove(aaid);
	}

	public String getAaid(int i) {
		return this.aaidList.get(i);
	}

	public int size() {
		return this.aaidList.size();
	}

	public boolean isEmpty() {
		return this.aaidList.isEmpty();
	}

	/**
	 * Returns a new array on each call, so changes to it do not touch the list.
	 */
	public String[] toArray() {
		return this.aaidList.toArray(new String[this.aaidList.size()]);
	}
}
