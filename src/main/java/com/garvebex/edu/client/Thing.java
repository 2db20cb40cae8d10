/*
 * Value key for one crawl item, made of a resource type, a numeric id and a version string; equals
 * and hashCode over these three let NonRepeatingQueue drop repeats.
 */
package com.garvebex.edu.client;

import com.garvebex.edu.api.views.Reference;

class Thing {
		final int id;
		final Type type;
		final String version;

		Thing(Type type, int id) {
			this(type, id, "");
		}

		Thing(Type type, int id, String version) {
			this.id = id;
			this.type = type;
			this.version = version;
		}

		Thing(Type type, Reference ref) {
			this(type, ref.getId(), ref.getVersion());
		}

		@Override
		public boolean equals(Object object) {
			try {
				Thing other = Thing.class.cast(object);
				return (other.id == this.id &&
						other.type == this.type &&
						this.version.equals(other.version));
			} catch (ClassCastException e) {
				return false;
			}
		}

		@Override
		public int hashCode() {
			// Hashes type name, id and version joined together. For example, Question, 7, "v2"
			// hashes "Question7v2", so equal Things build the same string.
			return (this.toString() + this.version).hashCode();
		}

		@Override
		public String toString() {
			return type.toString() + Integer.toString(id);
		}
	}
