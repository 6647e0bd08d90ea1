// Stand-in for the IDE's microservices module: message-queue types, targets, resolvers and their factories.
package com.intellij.microservices.mq

import com.intellij.openapi.project.Project

data class MQType(val name: String)

object MQTypes {
    val KAFKA_TOPIC_TYPE = MQType("Kafka topic")
    val QUEUE_EXCHANGE_TYPE = MQType("Queue")
    val TOPIC_EXCHANGE_TYPE = MQType("Topic")
    val RABBIT_MQ_QUEUE_TYPE = MQType("RabbitMQ queue")
    val RABBIT_MQ_TOPIC_TYPE = MQType("RabbitMQ topic")
}

open class MQTargetInfo(val type: MQType, val name: String?)

interface MQResolver {
    val supportedTypes: List<MQType>
    fun getVariants(typeHint: MQType): Iterable<MQTargetInfo>
}

interface MQResolverFactory {
    fun forProject(project: Project): List<MQResolver>
}
