package com.garvebex.edu.api.views.impl;

/**
 * The id and version of the object a view links to. Unwrapped where it is used, so both sit
 * beside the owner's own keys.
 */
public class LinkBean extends ReferenceBean {
}
