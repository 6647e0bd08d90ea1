/*
 * Names message destinations through three APIs: queues and topics from a javax JMS session and a
 * jakarta JMS context, and RabbitMQ destinations built with constructors.
 */
package shop;

import com.rabbitmq.jms.admin.RMQDestination;

class Notifications {
    void javax(javax.jms.Session session) throws javax.jms.JMSException {
        session.createQueue("invoices");
        session.createTopic("prices");
    }

    void jakarta(jakarta.jms.JMSContext context) {
        context.createQueue("shipments");
        context.createTopic("alerts");
    }

    RMQDestination[] rabbit() {
        return new RMQDestination[] {new RMQDestination("audit", true, false), new RMQDestination("news", false, false)};
    }
}
