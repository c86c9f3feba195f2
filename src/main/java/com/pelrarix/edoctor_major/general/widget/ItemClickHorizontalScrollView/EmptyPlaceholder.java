/*
 * Package-private class with no fields or methods.
 */
package com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView;

class EmptyPlaceholder {
}
