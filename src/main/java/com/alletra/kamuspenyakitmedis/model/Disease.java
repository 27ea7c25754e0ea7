/*
 * Holds one disease; MainActivity builds it from data.json, DetailActivity from intent extras and
 * FavoritesORM from table rows, each passing id, name, image, content and link in that order.
 */
package com.alletra.kamuspenyakitmedis.model;

public class Disease {
    /**
     * Also the favourites table's primary key, so two diseases with the same id share one
     * favourite.
     */
    private int diseaseId;
    private String diseaseName, diseaseImg, diseaseContent, diseaseLink;

    public Disease(int diseaseId, String diseaseName, String diseaseImg, String diseaseContent, String diseaseLink) {
        this.diseaseId = diseaseId;
        this.diseaseName = diseaseName;
        this.diseaseImg = diseaseImg;
        this.diseaseContent = diseaseContent;
        this.diseaseLink = diseaseLink;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getDiseaseImg() {
        return diseaseImg;
    }

    public String getDiseaseContent() {
        return diseaseContent;
    }

    public String getDiseaseLink() {
        return diseaseLink;
    }
}
