/*
 * A Reference with an integer order. QuizView uses it for its questions, and CategoryReference
 * builds on it.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.OrderedReferenceBean;

@JsonDeserialize(as = OrderedReferenceBean.class)
@JsonSerialize(as = OrderedReference.class)
public interface OrderedReference extends Reference {
    int getOrder();
}
