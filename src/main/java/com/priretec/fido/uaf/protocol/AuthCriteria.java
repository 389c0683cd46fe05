/*
 * Keeps an ordered list of MatchCriteria. Its JSON form is a bare array of criteria, not an object
 * with a criteria member: toJson serializes the toArray copy, and fromJson parses an array and
 * passes it to the array constructor.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.util.Util;

import java.util.ArrayList;

public class AuthCriteria {
	private ArrayList<MatchCriteria> criteria;

	public AuthCriteria() {
		criteria = new ArrayList<MatchCriteria>();
	}

	/**
	 * Stores the given list itself, so later changes made by the caller show up here, and the
	 * reverse.
	 */
	public AuthCriteria(ArrayList<MatchCriteria> criteria) {
		this.criteria = criteria;
	}

	public AuthCriteria(MatchCriteria[] criteria) {
		this.criteria = new ArrayList<MatchCriteria>();
		for (MatchCriteria c : criteria) {
			this.criteria.add(c);
		}
	}

	public void addCriteria(MatchCriteria criteria) {
		this.criteria.add(criteria);
	}

	public void removeCriteria(MatchCriteria criteria) {
		// Removes only the first element equal to the argument.
		this.criteria.remove(criteria);
	}

	public MatchCriteria getCriteriaAt(int i) {
		return this.criteria.get(i);
	}

	public int size() {
		return criteria.size();
	}

	public boolean isEmpty() {
		return criteria.isEmpty();
	}

	public MatchCriteria[] toArray() {
		return criteria.toArray(new MatchCriteria[criteria.size()]);
	}

	public String toJson() {
		MatchCriteria[] mc = this.toArray();
		return Util.gson.toJson(mc);
	}

	public static AuthCriteria fromJson(String json) {
		MatchCriteria[] mc = Util.gson.fromJson(json, MatchCriteria[].class);
		return new AuthCriteria(mc);
	}
	
	/**
	 * Returns the live list; changes made through it alter this object.
	 */
	public ArrayList<MatchCriteria> getCriteria() {
		return this.criteria;
	}
}
