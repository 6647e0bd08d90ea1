package com.intellij.javaee.constants

/** A Java EE class under its javax and its jakarta package. */
class JavaeeClass(private val name: String) {
    fun javax(): String = "javax.$name"
    fun jakarta(): String = "jakarta.$name"
}

object JavaeeExtensionsConstants {
    /**
     * Gives javax.jms.Session and jakarta.jms.Session.
     */
    val JMS_SESSION = JavaeeClass("jms.Session")
    val JMS_CONTEXT = JavaeeClass("jms.JMSContext")
}
