/*
 * Checks whether a project's libraries hold the class that marks Kafka, JMS (under either the
 * javax or the jakarta package) or RabbitMQ JMS, and reads one flag of a call site.
 */
package com.intellij.javaee.jms

import com.intellij.java.library.JavaLibraryUtil.hasLibraryClass
import com.intellij.javaee.constants.JavaeeExtensionsConstants.JMS_SESSION
import com.intellij.microservices.uast.callsites.ArgumentCallSite
import com.intellij.openapi.project.Project

object JmsMQUtils {
    fun isKafkaAvailable(project: Project): Boolean = hasLibraryClass(project, "org.apache.kafka.clients.producer.ProducerRecord")

    fun isJmsAvailable(project: Project): Boolean =
        hasLibraryClass(project, JMS_SESSION.javax()) || hasLibraryClass(project, JMS_SESSION.jakarta())

    fun isRabbitAvailable(project: Project): Boolean = hasLibraryClass(project, "com.rabbitmq.jms.admin.RMQDestination")

    /**
     * Only a second argument equal to true counts, so a missing argument or any other value gives
     * false.
     */
    fun isRabbitQueueDeclaration(callSite: ArgumentCallSite): Boolean = callSite.argumentValues.getOrNull(1) == true
}
