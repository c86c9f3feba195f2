/*
 * An empty package-private class that declares no fields, constructors or methods.
 */
package com.pelrarix.edoctor_major.report;

class UnusedReportStub {
}
