/*
 * Builds Kafka records: placed sends an order id to the topic orders, and paid sends it as the
 * key, with value paid, to payments.
 */
package shop;

import org.apache.kafka.clients.producer.ProducerRecord;

class Orders {
    static final String PAYMENTS = "payments";

    ProducerRecord<String, String> placed(String id) {
        return new ProducerRecord<>("orders", id);
    }

    ProducerRecord<String, String> paid(String id) {
        return new ProducerRecord<>(PAYMENTS, id, "paid");
    }
}
