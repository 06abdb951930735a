package com.bravetor.crypto.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the algorithm names used by the mock.
 */
public class AlgorithmNames {

	private final List<String> names = new ArrayList<String>();

	/**
	 * Gets the unique ID associated to the given algorithm name.
	 * 
	 * @param name
	 *            the algorithm name.
	 * 
	 * @return the unique ID.
	 */
	public synchronized int idOf(String name) {
		// IDs are list indexes and names are never removed, so an ID stays valid for the list's
		// lifetime; a repeated name gets its first ID back.
		int id = this.names.indexOf(name);
		if (id < 0) {
			id = this.names.size();
			this.names.add(name);
		}
		return id;
	}

	/**
	 * Gets the name associated to the given ID.
	 * 
	 * @param id
	 *            the algorithm ID.
	 * 
	 * @return the name associated to the given ID.
	 */
	public synchronized String nameOf(int id) {
		// An ID that idOf never returned throws IndexOutOfBoundsException.
		return this.names.get(id);
	}

}
