/*
 * Kinds of resource the client crawl can fetch, one per download method.
 */
package com.garvebex.edu.client;

enum Type {
	Device, Student, Admin, Quiz, Question, Category
}
