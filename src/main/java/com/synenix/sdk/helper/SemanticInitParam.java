/*
 * Empty parameter type passed to InitHelper.initSemanticEngine; it carries no settings.
 */
package com.synenix.sdk.helper;

public class SemanticInitParam {

}
