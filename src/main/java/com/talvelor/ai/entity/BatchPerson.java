/*
 * Pairs an engineer with a service desk and computes a hashed key for the pair once, in the
 * constructor.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.utility.Utils;

import java.io.Serializable;

public class BatchPerson implements Serializable {
    public ServiceDesk serviceDesk;
    public Engineer engineer;

    private String batchKey;// MD5([engineer.id]_[serviceDesk.id])
    /**
     * Builds the engineer id, then "_" and the desk id, and hashes the result. For example,
     * engineer 12 with desk 4 hashes "12_4", and a null engineer gives "null_4".
     */
    public BatchPerson(Engineer engineer, ServiceDesk serviceDesk){
        this.engineer = engineer;
        this.serviceDesk = serviceDesk;

        if(this.engineer != null){
            this.batchKey = this.engineer.id+"";
        }

        if(this.serviceDesk != null){
            this.batchKey = this.batchKey + "_" + this.serviceDesk.id;
        }

        this.batchKey = Utils.getMD5Name(this.batchKey);
    }

    public String getBatchKey(){
        return this.batchKey;
    }

    /**
     * Keeps other classes from creating an instance without a key.
     */
    private BatchPerson() {}
}
