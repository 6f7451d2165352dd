/*
 * Mutable holder for one list row's heading and information text, both null until their setters
 * run.
 */
package com.jalvolio.networkoption.object;

public class FrontListItem {

	String heading, information;

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getInformation() {
		return information;
	}

	public void setInformation(String information) {
		this.information = information;
	}
}
