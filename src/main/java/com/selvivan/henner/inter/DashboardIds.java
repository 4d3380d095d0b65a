/*
 * A constant holder with no behaviour: each field takes the com.henner.R.id value of the same
 * name, so callers reach these ids through this class alone.
 */
package com.selvivan.henner.inter;

/**
 * View ids of the dashboard and hospital-help screens of com.henner.R, under the names the code uses.
 */
public final class DashboardIds {

    /**
     * Private, so the class cannot be instantiated from outside and serves only as a holder for
     * its static fields.
     */
    private DashboardIds() {
    }

    public static final int attachmentsCount = com.henner.R.id.attachmentsCount;
    public static final int callButton = com.henner.R.id.callButton;
    public static final int descriptionInput = com.henner.R.id.descriptionInput;
    public static final int documentLayout = com.henner.R.id.documentLayout;
    public static final int languageFlag = com.henner.R.id.languageFlag;
    public static final int messageButton = com.henner.R.id.messageButton;
    public static final int portalLink = com.henner.R.id.portalLink;
    public static final int seeMyReimbursements = com.henner.R.id.seeMyReimbursements;
    public static final int sendButton = com.henner.R.id.sendButton;
    public static final int welcomeText = com.henner.R.id.welcomeText;
}
